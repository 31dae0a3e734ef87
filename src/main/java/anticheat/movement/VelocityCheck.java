package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class VelocityCheck extends Check {
   @Override
   public void check(PlayerMoveEvent event, MoveData data, Player player, double deltaY, double deltaXZ, double accelerationY, double lastDeltaY) {
      Location from = event.getFrom();
      Location to = event.getTo();
      if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {
         return;
      } else if (player.getAllowFlight()) {
         return;
      } else {
         double jumpBoost = 0.0;

         for (PotionEffect current : player.getActivePotionEffects()) {
            PotionEffect effect;
            if ((effect = current).getType().getName() == PotionEffectType.JUMP.getName()) {
               jumpBoost = effect.getAmplifier() + 1;
            }
         }

         // Air tick limits grow with the player's ticks value, capped at 250
         int airTickLimit = 40;
         if (stats.getTicks(player) >= 80) {
            if (stats.getTicks(player) < 250) {
               airTickLimit = 40 * stats.getTicks(player) / 80;
            } else {
               airTickLimit = 125;
            }
         }

         if (!data.isGrounded()) {
            if (deltaY >= 0.9 + jumpBoost / 10.0) {
               if (data.airTicks >= 3) {
                  this.flag(player, FlagType.JUMP_HEIGHT, strings.decrypt("\u007fT!-") + deltaY);
               }
            }

            int glideLimit = 25;
            if (stats.getTicks(player) >= 60) {
               if (stats.getTicks(player) < 250) {
                  glideLimit = glideLimit * stats.getTicks(player) / 60;
               } else {
                  glideLimit = glideLimit * 250 / 60;
               }
            }

            if (deltaY >= 0.3 && data.airTicks >= glideLimit) {
               if (accelerationY >= -0.15 && accelerationY <= 0.15) {
                  this.flag(player, FlagType.GLIDE, messages.decrypt("y\u0004'}") + deltaY + strings.decrypt("-zY!-") + data.airTicks + messages.decrypt("=9y\u0004'}") + accelerationY);
               }
            }

            if (deltaY >= 0.0) {
               if (data.airTicks >= airTickLimit) {
                  this.flag(player, FlagType.AIR_TIME, strings.decrypt("\u007fT!-") + deltaY + messages.decrypt("}|\t'}") + data.airTicks);
               }
            }

            int hoverLimit = 15;
            if (stats.getTicks(player) >= 40) {
               if (stats.getTicks(player) < 250) {
                  hoverLimit = hoverLimit * stats.getTicks(player) / 40;
               } else {
                  hoverLimit = hoverLimit * 250 / 35;
               }
            }

            if (deltaY == 0.0) {
               if (data.airTicks > hoverLimit) {
                  if (to.getX() != from.getX() || to.getZ() != from.getZ()) {
                     this.flag(player, FlagType.HOVER, strings.decrypt("\u007fT!-") + deltaY + messages.decrypt("}|\t'}") + data.airTicks);
                  }
               }
            }

            if (accelerationY == 0.0) {
               if (data.airTicks >= 18) {
                  this.flag(player, FlagType.STATIC_Y, strings.decrypt("zY!-") + data.airTicks);
               }
            }
         } else {
            data.lastLocation = player.getLocation();
            data.airTicks = 0;
         }

         if (exemptions.getData(this).isExempt(player)) {
            player.sendMessage(Eclipse.prefix + messages.decrypt("r\u001a'}") + player.isOnGround());
            player.sendMessage(Eclipse.prefix + strings.decrypt("zY!-") + data.airTicks);
            player.sendMessage(Eclipse.prefix + messages.decrypt("y\u0004'}") + deltaY);
            player.sendMessage(Eclipse.prefix + strings.decrypt("i\u007fT!-") + accelerationY);
            player.sendMessage(Eclipse.prefix + messages.decrypt(">r\u001a'}") + data.isGrounded());
         }
      }
   }
}
