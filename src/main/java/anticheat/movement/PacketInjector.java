/*
 * Uses reflection to walk from a player object to its Netty channel, then adds or removes a
 * MovementPacketHandler in that channel's pipeline. The constructor resolves every class and field
 * once, and inject and uninject reuse them. Each public method catches any Throwable and only
 * prints it.
 */
package anticheat.movement;

import io.netty.channel.Channel;

import java.lang.reflect.Field;

import org.bukkit.entity.Player;

public class PacketInjector {

	private Field channelField;
	/**
	 * Read only when reading channelField throws.
	 */
	private Field fallbackChannelField;
	private Field playerConnectionField;
	private Field networkManagerField;
	private Class<?> playerConnectionClass;
	private Class<?> networkManagerClass;

	/**
	 * Lookups run in order, so if one throws, every field assigned after it stays null.
	 */
	public PacketInjector() {
		try {
			this.playerConnectionField = MovementReflection.getAccessibleField(MovementReflection.findClass(StringDecoder.decode("")), StringDecoder.decode(""));
			this.playerConnectionClass = MovementReflection.findClass(StringDecoder.decode(""));
			this.networkManagerField = MovementReflection.getAccessibleField(this.playerConnectionClass, StringDecoder.decode(""));
			this.networkManagerClass = MovementReflection.findClass(StringDecoder.decode(""));
			this.channelField = MovementReflection.getAccessibleField(this.networkManagerClass, StringDecoder.decode(""));
			this.fallbackChannelField = MovementReflection.getAccessibleField(this.networkManagerClass, StringDecoder.decode(""));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void inject(final Player p) {
		try {
            Channel ch = getChannel(getNetworkManager(MovementReflection.invokePlayerMethod(p)));

            // The name check keeps a repeated inject call from adding a second handler for the
            // same player.
            if (ch.pipeline().get(StringDecoder.decode("")) == null) {
                final MovementPacketHandler h = new MovementPacketHandler(p);
                // addBefore places the handler ahead of an already present named handler, so it
                // must exist.
                ch.pipeline().addBefore(StringDecoder.decode(""), StringDecoder.decode(""), h);
            }
        } catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * An exception from the fallback read is not caught here and reaches the caller's catch.
	 */
	private Channel getChannel(final Object networkManager) {
		Channel channel = null;
		try {
			channel = (Channel) MovementReflection.readFieldOf(this.channelField, networkManager);
		} catch (Exception exc) {
			// the primary channel field could not be read, use the second one
			channel = (Channel) MovementReflection.readFieldOf(this.fallbackChannelField, networkManager);
		}
		return channel;
	}

	private Object getNetworkManager(Object handle) {
        return MovementReflection.readFieldOf(this.networkManagerField, MovementReflection.readFieldOf(this.playerConnectionField, handle));
	}

	public void uninject(Player p) {
		try {
            Channel ch = getChannel(getNetworkManager(MovementReflection.invokePlayerMethod(p)));

            // Netty's remove by name throws when no such handler exists, so this check returns
            // early instead.
            if(ch.pipeline().get(StringDecoder.decode("")) == null) {
				return;
			}

            ch.pipeline().remove(StringDecoder.decode(""));
        } catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
