package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class VelocityCheck extends MovementCheck {
   @Override
   public void check(PlayerMoveEvent event, PlayerData data, Player player, double deltaY, double deltaXZ, double accelerationY, double lastDeltaY) {
      Location from = event.getFrom();
      Location to = event.getTo();
      if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {
         return;
      } else if (player.getAllowFlight()) {
         return;
      } else {
         double jumpBoost = 0.0;

         for (PotionEffect effect : player.getActivePotionEffects()) {
            if (effect.getType().getName().equals(PotionEffectType.JUMP.getName())) {
               jumpBoost = effect.getAmplifier() + 1;
            }
         }

         // Air tick limits grow with the player's ping, capped at 250
         int airTickLimit = 40;
         if (PingUtil.getPing(player) >= 80) {
            if (PingUtil.getPing(player) < 250) {
               airTickLimit = 40 * PingUtil.getPing(player) / 80;
            } else {
               airTickLimit = 125;
            }
         }

         if (!data.isGrounded()) {
            if (deltaY >= 0.9 + jumpBoost / 10.0) {
               if (data.airTicks >= 3) {
                  this.flag(player, ViolationType.JUMP_HEIGHT, StringDecoder.decode("\u007fT!-") + deltaY);
               }
            }

            int glideLimit = 25;
            if (PingUtil.getPing(player) >= 60) {
               if (PingUtil.getPing(player) < 250) {
                  glideLimit = glideLimit * PingUtil.getPing(player) / 60;
               } else {
                  glideLimit = glideLimit * 250 / 60;
               }
            }

            if (deltaY >= 0.3 && data.airTicks >= glideLimit) {
               if (accelerationY >= -0.15 && accelerationY <= 0.15) {
                  this.flag(player, ViolationType.GLIDE, StringDecoder.decode("y\u0004'}") + deltaY + StringDecoder.decode("-zY!-") + data.airTicks + StringDecoder.decode("=9y\u0004'}") + accelerationY);
               }
            }

            if (deltaY >= 0.0) {
               if (data.airTicks >= airTickLimit) {
                  this.flag(player, ViolationType.AIR_TIME, StringDecoder.decode("\u007fT!-") + deltaY + StringDecoder.decode("}|\t'}") + data.airTicks);
               }
            }

            int hoverLimit = 15;
            if (PingUtil.getPing(player) >= 40) {
               if (PingUtil.getPing(player) < 250) {
                  hoverLimit = hoverLimit * PingUtil.getPing(player) / 40;
               } else {
                  hoverLimit = hoverLimit * 250 / 40;
               }
            }

            if (deltaY == 0.0) {
               if (data.airTicks > hoverLimit) {
                  if (to.getX() != from.getX() || to.getZ() != from.getZ()) {
                     this.flag(player, ViolationType.HOVER, StringDecoder.decode("\u007fT!-") + deltaY + StringDecoder.decode("}|\t'}") + data.airTicks);
                  }
               }
            }

            if (accelerationY == 0.0) {
               if (data.airTicks >= 18) {
                  this.flag(player, ViolationType.STATIC_Y, StringDecoder.decode("zY!-") + data.airTicks);
               }
            }
         } else {
            data.lastLocation = player.getLocation();
            data.airTicks = 0;
         }

         if (isDebugging(player)) {
            player.sendMessage(Eclipse.prefix + StringDecoder.decode("r\u001a'}") + player.isOnGround());
            player.sendMessage(Eclipse.prefix + StringDecoder.decode("zY!-") + data.airTicks);
            player.sendMessage(Eclipse.prefix + StringDecoder.decode("y\u0004'}") + deltaY);
            player.sendMessage(Eclipse.prefix + StringDecoder.decode("i\u007fT!-") + accelerationY);
            player.sendMessage(Eclipse.prefix + StringDecoder.decode(">r\u001a'}") + data.isGrounded());
         }
      }
   }
}
