/*
 * Requests version with no parameters; the parsed Version carries the newest version code on the
 * market.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.Version;

import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Version.Version;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;

// GET version -> Version
public class VersionRequest extends NetworkRequest {
	public VersionRequest() {
		super(Version.class, "version");
	}
}
