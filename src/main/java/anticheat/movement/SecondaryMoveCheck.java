/*
 * Flags a player whose deltaY exceeds 0.75 while data.airTicks is above a limit that grows with
 * ping. Creative and spectator players, players allowed to fly and players in vehicles are
 * skipped. Debugging players also get their readings.
 */
package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class SecondaryMoveCheck extends checks.SpeedCheck
{
    @Override
    public void check(PlayerMoveEvent event,
                      PlayerData data,
                      Player player,
                      double deltaY,
                      double deltaXZ,
                      double accelerationY,
                      double lastDeltaY)
    {
        // Each early return ends the check before any flag or debug output.
        if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR)
            return;
        if (player.getAllowFlight())
            return;
        if (player.isInsideVehicle())
            return;
        // Integer math: ping 120 gives 120*3/60 = 6, ping 250 or more caps at 750/60 = 12, and
        // ping below 60 keeps 3.
        int airborneThreshold = 3;
        // Allow more air time for laggy players, scaling with ping up to 250
        if (PingUtil.getPing(player) >= 60)
            if (PingUtil.getPing(player) >= 250)
                airborneThreshold = 250 * airborneThreshold / 60;
            else
                airborneThreshold = PingUtil.getPing(player) * airborneThreshold / 60;
        // Both tests are strict, so deltaY of exactly 0.75, or airTicks equal to the threshold, is
        // not flagged.
        if (deltaY > 0.75 && data.airTicks > airborneThreshold)
            flag(player, ViolationType.MOVEMENT, StringDecoder.decode("\u007fT!-") + deltaY + StringDecoder.decode("-zY!-") + data.airTicks);
        // The flag above runs before this test, so debugging players are flagged too and also get
        // their readings sent.
        if (isDebugging(player))
        {
            // One message per value, all using the same prefix.
            player.sendMessage(Eclipse.prefix + StringDecoder.decode("\u007fT!-") + deltaY);
            player.sendMessage(Eclipse.prefix + StringDecoder.decode("\u007fE!-") + deltaXZ);
            player.sendMessage(Eclipse.prefix + StringDecoder.decode("zY!-") + data.airTicks);
            player.sendMessage(Eclipse.prefix + StringDecoder.decode("i\u007fT!-") + accelerationY);
            player.sendMessage(Eclipse.prefix + StringDecoder.decode("i\u007fE!-") + lastDeltaY);
        }
    }
}
