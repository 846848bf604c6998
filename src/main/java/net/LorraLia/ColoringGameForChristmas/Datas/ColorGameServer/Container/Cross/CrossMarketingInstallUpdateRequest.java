package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.Cross;

import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;

// GET cross_install?pk= (설치 완료 보고, 응답 내용은 읽지 않는다)
public class CrossMarketingInstallUpdateRequest extends NetworkRequest {
	public CrossMarketingInstallUpdateRequest(int pk) {
		super(null, "cross_install", "pk", String.valueOf(pk));
	}
}
