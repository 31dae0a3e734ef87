/*
 * Netty duplex handler tied to one player: each inbound packet moves down the pipeline, then goes
 * with that player to every registered check implementing Handler. Outbound writes pass through
 * unchanged.
 */
package anticheat.movement;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import anticheat.CheckManager;
import anticheat.Handler;

import org.bukkit.entity.Player;

public class MovementPacketHandler extends ChannelDuplexHandler{
	private Player player;
	
	@Override
	public void channelRead(ChannelHandlerContext context,
			Object packet) throws Exception {
		// The packet is forwarded first, so checks see it only afterwards and cannot hold it back.
		super.channelRead(context, packet);

		// Hand the incoming packet to every packet-based check
		for(Check check : CheckManager.checks) {
			// Checks that do not implement Handler are skipped.
			if(check instanceof Handler)
				((Handler) check).handle(player, packet);
		}
	}

	@Override
	public void write(ChannelHandlerContext context, Object packet,
			ChannelPromise channelPromise) throws Exception {
		super.write(context, packet, channelPromise);
	}
	
	public MovementPacketHandler(Player player) {
		this.player = player;
	}
}
