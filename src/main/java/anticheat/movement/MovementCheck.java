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
                      Player player, double velocity, double yVelocity, double lateral, double extra) {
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
                for (PotionEffect potion : player.getActivePotionEffects()) {
                    // If the effect is jump then set the jump modifier to the
                    // correct level
                    PotionEffect effect = potion;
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

                // Skip the checks while the player is gliding
                if (!data.isGrounded()) {

                    //Check for upward flight
                    if ((velocity >= 0.50 + (jumpPotion / 10D)) && data.airTicks >= 3) {
                        // Punish the player
                        flag(
                                player,
                                ViolationType.ASCEND,
                                new StringBuilder().insert(0, StringDecoder.decode("y\u0004'}")).append(velocity).toString());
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
                    if ((velocity >= 0.30) && data.airTicks >= setticksWithNoFall + jumpPotion && lateral >= -0.15 && lateral <= 0.15) {
                        flag(
                                player,
                                ViolationType.GLIDE,
                                new StringBuilder().insert(0, StringDecoder.decode("y\u0004'}")).append(velocity).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).append(StringDecoder.decode("=9y\u0004'}")).append(lateral).toString());
                    }

                    // If they have been in the air for too many ticks
                    if ((velocity >= 0.00d) && data.airTicks >= amount) {
                        // Punish the player
                        flag(
                                player,
                                ViolationType.AIR_TIME,
                                new StringBuilder().insert(0, StringDecoder.decode("y\u0004'}")).append(velocity).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).toString());
                    }

                    // Air ticks allowed before hovering is flagged
                    int y = 15;

                    // If the user is high in ping
                    if (PingUtil.getPing(player) >= 40) {
                        // If the player is not too high in ping
                        if (PingUtil.getPing(player) < 250) {
                            // Set the amount to fit the players ping
                            y = y * PingUtil.getPing(player) / 40;
                        } else {
                            // Cap the ping at 250
                            y = (y * 250) / 40;
                        }
                    }

                    if (velocity == 0.00d
                            && data.airTicks > y
                            && !(to.getX() == from.getX() && to.getZ() == from.getZ())) {
                        // Punish the player
                        flag(
                                player,
                                ViolationType.HOVER,
                                new StringBuilder().insert(0, StringDecoder.decode("y\u0004'}")).append(velocity).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).toString());
                    }

                    if (lateral == 0.00d && data.airTicks >= 18) {
                        // Punish the player
                        flag(
                                player,
                                ViolationType.STATIC_HEIGHT,
                                new StringBuilder().insert(0, StringDecoder.decode("|\t'}")).append(data.airTicks).toString());
                    }
                } else {
                    // Remember the location while gliding
                    data.setbackLocation = player.getLocation();
                }

                if (isDebugging(player)) {
                    player.sendMessage(Eclipse.prefix + StringDecoder.decode("r\u001a'}") + player.isOnGround());
                    player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(StringDecoder.decode("|\t'}")).append(data.airTicks).toString());
                    player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(StringDecoder.decode("y\u0004'}")).append(velocity).toString());
                    player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(StringDecoder.decode("9y\u0004'}")).append(lateral).toString());
                    player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(StringDecoder.decode(">r\u001a'}")).append(data.isGrounded()).toString());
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
