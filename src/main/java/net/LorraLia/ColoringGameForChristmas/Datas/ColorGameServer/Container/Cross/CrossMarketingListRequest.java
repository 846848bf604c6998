/*
 * Requests cross_list with no parameters; the answer is parsed into CrossMarketing, the list of
 * apps offered for crayons.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.Cross;

import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Cross.CrossMarketing;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;

// GET cross_list -> CrossMarketing
public class CrossMarketingListRequest extends NetworkRequest {
	public CrossMarketingListRequest() {
		super(CrossMarketing.class, "cross_list");
	}
}
