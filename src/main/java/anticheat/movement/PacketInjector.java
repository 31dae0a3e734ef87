package anticheat.movement;

import io.netty.channel.Channel;

import java.lang.reflect.Field;

import org.bukkit.entity.Player;

public class PacketInjector {

	private Field channelField;
	private Field fallbackChannelField;
	private Field playerConnectionField;
	private Field networkManagerField;
	private Class<?> playerConnectionClass;
	private Class<?> networkManagerClass;

	public PacketInjector() {
		try {
			this.playerConnectionField = Reflection.findField(Reflection.findClass(StringLookup.get("")), NameLookup.get(""));
			this.playerConnectionClass = Reflection.findClass(StringLookup.get(""));
			this.networkManagerField = Reflection.findField(this.playerConnectionClass, NameLookup.get(""));
			this.networkManagerClass = Reflection.findClass(StringLookup.get(""));
			this.channelField = Reflection.findField(this.networkManagerClass, NameLookup.get(""));
			this.fallbackChannelField = Reflection.findField(this.networkManagerClass, StringLookup.get(""));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void inject(final Player p) {
		try {
            Channel ch = null;

            ch = getChannel(getNetworkManager(Reflection.getHandle(p)));

            if (ch.pipeline().get(NameLookup.get("")) == null) {
                final PacketHandler h = new PacketHandler(p);
                ch.pipeline().addBefore(StringLookup.get(""), NameLookup.get(""), h);
            }
        } catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private Channel getChannel(final Object networkManager) {
		Channel channel = null;
		try {
			channel = (Channel) Reflection.getValue(this.channelField, networkManager);
		} catch (Exception exc) {
			// the primary channel field could not be read, use the second one
			channel = (Channel) Reflection.getValue(this.fallbackChannelField, networkManager);
		}
		return channel;
	}

	private Object getNetworkManager(Object handle) {
        return Reflection.getValue(this.networkManagerField, Reflection.getValue(this.playerConnectionField, handle));
	}

	public void uninject(Player p) {
		try {
            Channel ch = getChannel(getNetworkManager(Reflection.getHandle(p)));

            if(ch.pipeline().get(StringLookup.get("")) == null) {
				return;
			}

            ch.pipeline().remove(NameLookup.get(""));
        } catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
