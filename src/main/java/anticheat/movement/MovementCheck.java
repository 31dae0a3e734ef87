package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MovementCheck
        extends Check
        implements MovementListener
{
    public MovementCheck() {
        super(StringDecoder.decode("\u001bq$"),
                CheckCategory.MOVEMENT);
    }

    @Override
    public void check(PlayerMoveEvent event,
                      PlayerData data,
                      Player player, double deltaY, double deltaXZ, double accelerationY, double lastDeltaY) {
        // Get from and to
        Location from = event.getFrom();
        Location to = event.getTo();

        // If the player is not in creative mode or spectator mode
        if (player.getGameMode() != GameMode.CREATIVE) {
            if (player.getGameMode() != GameMode.SPECTATOR) {
                // If the player has flying enabled return
                if (player.getAllowFlight()) {
                    return;
                }

                // This will store the level of the jump boost modifier
                double jumpPotion = 0;

                // Each poition the user has
                for (PotionEffect effect : player.getActivePotionEffects()) {
                    // If the effect is jump then set the jump modifier to the
                    // correct level
                    if (effect.getType().getName().equals(PotionEffectType.JUMP.getName())) {
                        jumpPotion = effect.getAmplifier() + 1;
                    }
                }

                // Air ticks at which the player is flagged for staying in the air
                int amount = 25;

                // If the user is high in ping
                if (PingUtil.getPing(player) >= 40) {
                    // If the player is not too high in ping
                    if (PingUtil.getPing(player) < 250) {
                        // Set the amount to fit the players ping
                        amount = amount * PingUtil.getPing(player) / 40;
                    } else {
                        // Cap the ping at 250
                        amount = (amount * 250) / 40;
                    }
                }

                // Run the checks only while the player is off the ground
                if (!data.isGrounded()) {

                    //Check for upward flight
                    if ((deltaY >= 0.50 + (jumpPotion / 10D)) && data.airTicks >= 3) {
                        // Punish the player
                        flag(
                                player,
                                ViolationType.ASCEND,
                                new StringBuilder().append(StringDecoder.decode("y\u0004'}")).append(deltaY).toString());
                    }

                    // Air ticks allowed before slow falling is flagged
                    int setticksWithNoFall = 10;

                    // If the user is high in ping
                    if (PingUtil.getPing(player) >= 60) {
                        // If the player is not too high in ping
                        if (PingUtil.getPing(player) < 250) {
                            // Set the amount to fit the players ping
                            setticksWithNoFall = setticksWithNoFall * PingUtil.getPing(player) / 60;
                        } else {
                            // Cap the ping at 250
                            setticksWithNoFall = (setticksWithNoFall * 250) / 60;
                        }
                    }

                    // Check for movement while barely changing height after a long time in the air
                    if ((deltaY >= 0.30) && data.airTicks >= setticksWithNoFall + jumpPotion && accelerationY >= -0.15 && accelerationY <= 0.15) {
                        flag(
                                player,
                                ViolationType.GLIDE,
                                new StringBuilder().append(StringDecoder.decode("y\u0004'}")).append(deltaY).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).append(StringDecoder.decode("=9y\u0004'}")).append(accelerationY).toString());
                    }

                    // If they have been in the air for too many ticks
                    if ((deltaY >= 0.00d) && data.airTicks >= amount) {
                        // Punish the player
                        flag(
                                player,
                                ViolationType.AIR_TIME,
                                new StringBuilder().append(StringDecoder.decode("y\u0004'}")).append(deltaY).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).toString());
                    }

                    // Air ticks allowed before hovering is flagged
                    int hoverLimit = 15;

                    // If the user is high in ping
                    if (PingUtil.getPing(player) >= 40) {
                        // If the player is not too high in ping
                        if (PingUtil.getPing(player) < 250) {
                            // Set the amount to fit the players ping
                            hoverLimit = hoverLimit * PingUtil.getPing(player) / 40;
                        } else {
                            // Cap the ping at 250
                            hoverLimit = (hoverLimit * 250) / 40;
                        }
                    }

                    if (deltaY == 0.00d
                            && data.airTicks > hoverLimit
                            && !(to.getX() == from.getX() && to.getZ() == from.getZ())) {
                        // Punish the player
                        flag(
                                player,
                                ViolationType.HOVER,
                                new StringBuilder().append(StringDecoder.decode("y\u0004'}")).append(deltaY).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).toString());
                    }

                    if (accelerationY == 0.00d && data.airTicks >= 18) {
                        // Punish the player
                        flag(
                                player,
                                ViolationType.STATIC_HEIGHT,
                                new StringBuilder().append(StringDecoder.decode("|\t'}")).append(data.airTicks).toString());
                    }
                } else {
                    // Remember the location while on the ground
                    data.setbackLocation = player.getLocation();
                }

                if (isDebugging(player)) {
                    player.sendMessage(Eclipse.prefix + StringDecoder.decode("r\u001a'}") + player.isOnGround());
                    player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("|\t'}")).append(data.airTicks).toString());
                    player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("y\u0004'}")).append(deltaY).toString());
                    player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("9y\u0004'}")).append(accelerationY).toString());
                    player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode(">r\u001a'}")).append(data.isGrounded()).toString());
                }
            }
        }
    }

    @Override
    public void flag(Player player,
                     ViolationType type,
                     String s) {
        super.flag(player, type, s);
        PlayerData data;
        // Teleport the player back to the stored location
        if ((data = MovementTracker.findEntry(player)).setbackLocation != null
                && data.setbackLocation.getY() >= 0.0) {
            player.teleport(data.setbackLocation);
        }
    }
}
