package net.LorraLia.ColoringGameForChristmas.Utils.Network;

import android.net.Uri;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * One HTTP request: its URL, its parsed answer and the listener told when it is done.
 * Game-server requests are GET sServerURL + name + "?key=value&..." and answer JSON.
 */
public abstract class NetworkRequest {

	public interface OnDownloadCompletedListener {
		void onDownloadCompleted(int iResult, NetworkRequest request);
	}

	// 게임 서버 주소 (테스트와 실행 명령은 127.0.0.1의 서버로 바꾼다)
	public static String sServerURL = "http://www.app-server.example/";

	private OnDownloadCompletedListener mListener;
	private String sURL;
	private Class<?> mResultClass;
	protected Object mResult;

	// 주소를 그대로 쓰는 요청 (이미지)
	protected NetworkRequest(String url) {
		sURL = url;
	}

	// 게임 서버 요청: params 는 이름, 값 순서. resultClass 가 null 이면 응답을 읽지 않는다.
	protected NetworkRequest(Class<?> resultClass, String sName, String... params) {
		mResultClass = resultClass;
		StringBuilder sb = new StringBuilder(sServerURL).append(sName);
		for (int i = 0; i < params.length; i += 2) {
			sb.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(Uri.encode(params[i + 1]));
		}
		sURL = sb.toString();
	}

	public void setOnDownloadCompletedListener(OnDownloadCompletedListener listener) {
		mListener = listener;
	}

	public String getURL() {
		return sURL;
	}

	public Object getResult() {
		return mResult;
	}

	// 응답 본문을 결과로 바꾼다 (다운로드 스레드에서 호출)
	protected void parse(InputStream in) throws IOException {
		if (mResultClass != null) {
			mResult = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), mResultClass);
		}
	}

	// 핸들러 스레드에서 결과를 알린다
	void deliver(int iResult) {
		if (mListener != null) {
			mListener.onDownloadCompleted(iResult, this);
		}
	}
}
