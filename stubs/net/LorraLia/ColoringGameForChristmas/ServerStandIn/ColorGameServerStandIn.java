// Stand-in for the color game server: a small HTTP server on 127.0.0.1 answering the app's
// requests (version, coupon_use, cross_list, cross_install, theme_promotion, gcm_register, and
// the cross icons under image/) from the data table below. Tests may change the table.
package net.LorraLia.ColoringGameForChristmas.ServerStandIn;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class ColorGameServerStandIn {

	public static class CouponEntry {
		public int iPoint;
		public int iFree;
		public boolean bUsed;
		public boolean bExpired;

		public CouponEntry(int point, int free, boolean used, boolean expired) {
			iPoint = point;
			iFree = free;
			bUsed = used;
			bExpired = expired;
		}
	}

	public static class CrossApp {
		public int pk;
		public String sPackage;
		public String name;
		public String image;
		public int point;

		public CrossApp(int pk, String sPackage, String name, String image, int point) {
			this.pk = pk;
			this.sPackage = sPackage;
			this.name = name;
			this.image = image;
			this.point = point;
		}
	}

	// ---- data table (tests may change it) ----
	// newest version code on the market (1 = the installed versionCode: no update dialog)
	public volatile int iVersionCode = 1;
	public final Map<String, CouponEntry> mCoupons = new ConcurrentHashMap<String, CouponEntry>();
	public final List<CrossApp> mCrossApps = new CopyOnWriteArrayList<CrossApp>();
	// pk of every install-update call, in order
	public final List<Integer> mInstalledPks = new CopyOnWriteArrayList<Integer>();
	public final Set<String> mGcmIds = ConcurrentHashMap.newKeySet();
	public volatile String sPromotionPackage = "com.example.reindeer";
	// empty: the app loads no promotion image
	public volatile String sPromotionImage = "";
	// number of theme-promotion requests served
	public volatile int iPromotionRequests = 0;

	private HttpServer mServer;
	private final Gson mGson = new Gson();

	public ColorGameServerStandIn() {
		mCoupons.put("XMAS20261225", new CouponEntry(200, 0, false, false));
		mCoupons.put("FREE2026SNOW", new CouponEntry(100, 1, false, false));
		mCoupons.put("USED2025XMAS", new CouponEntry(300, 0, true, false));
		mCoupons.put("OLDX2024XMAS", new CouponEntry(300, 0, false, true));
		mCrossApps.add(new CrossApp(1, "com.example.snowman", "Snowman Builder", "snowman.png", 30));
		mCrossApps.add(new CrossApp(2, "com.example.reindeer", "Reindeer Run", "reindeer.png", 50));
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port). */
	public static ColorGameServerStandIn start(int port) throws IOException {
		ColorGameServerStandIn s = new ColorGameServerStandIn();
		s.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.mServer.createContext("/", s::handle);
		s.mServer.start();
		return s;
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** "http://127.0.0.1:port/", the value for NetworkRequest.sServerURL. */
	public String url() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		Map<String, Object> a = new LinkedHashMap<String, Object>();
		switch (path) {
		case "version":
			a.put("iCode", iVersionCode);
			break;
		case "coupon_use":
			a.put("iResultCode", useCoupon(q.get("code"), a));
			break;
		case "cross_list":
			a.put("sBaseURL", url() + "image/Cross/");
			a.put("mData", mCrossApps);
			break;
		case "cross_install":
			mInstalledPks.add(Integer.valueOf(q.get("pk")));
			a.put("iResultCode", 1);
			break;
		case "theme_promotion":
			iPromotionRequests++;
			a.put("image", sPromotionImage);
			a.put("packageName", sPromotionPackage);
			break;
		case "gcm_register":
			mGcmIds.add(q.get("id"));
			a.put("iResultCode", 1);
			break;
		default:
			if (path.startsWith("image/")) {
				send(ex, 200, "image/png", icon(path));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
			}
			return;
		}
		send(ex, 200, "application/json; charset=utf-8", mGson.toJson(a).getBytes("UTF-8"));
	}

	// 1 used now, 2 already used, 3 unknown, 4 expired
	private synchronized int useCoupon(String code, Map<String, Object> a) {
		CouponEntry c = code == null ? null : mCoupons.get(code);
		if (c == null) {
			return 3;
		}
		if (c.bUsed) {
			return 2;
		}
		if (c.bExpired) {
			return 4;
		}
		c.bUsed = true;
		a.put("iFree", c.iFree);
		a.put("iPoint", c.iPoint);
		return 1;
	}

	// a 64x64 square whose colour comes from the file name
	private byte[] icon(String path) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		int rgb = 0xff404040 + (path.hashCode() & 0x7f7f7f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}
}
