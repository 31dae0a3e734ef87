/* Stand-in for the server's own player entity: the plug-in reads its ping. */
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public int ping;
}
