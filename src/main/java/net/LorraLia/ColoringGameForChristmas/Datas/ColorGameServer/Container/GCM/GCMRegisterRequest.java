package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.GCM;

import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;

// GET gcm_register?id= (등록 id 전송, 응답 내용은 읽지 않는다)
public class GCMRegisterRequest extends NetworkRequest {
	public GCMRegisterRequest(String sRegistrationId) {
		super(null, "gcm_register", "id", sRegistrationId);
	}
}
