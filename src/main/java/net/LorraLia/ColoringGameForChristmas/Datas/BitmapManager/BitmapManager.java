package net.LorraLia.ColoringGameForChristmas.Datas.BitmapManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

/**
 * 그림을 PNG 파일로 저장한다.
 */
public class BitmapManager
{
	private static BitmapManager instance = null;

	// 주니몽 앱에 넘겨주는 파일
	private static final String JUNIDOLL_DIR	= "JunimongChrismas/";
	private static final String JUNIDOLL_FILE	= "junidoll.png";

	private File mFile;				// 마지막으로 저장한 그림
	private String sFilePath;		// 주니몽에 넘긴 그림 경로

	public static BitmapManager getInstance()
	{
		if (instance == null) instance = new BitmapManager();
		return instance;
	}

	/**
	 * Writes the bitmap as a new PNG in dir and, when scan is true, asks the media scanner to add
	 * it to the gallery.
	 */
	public void saveBitmapFile(Bitmap bitmap, File dir, boolean scan) throws IOException
	{
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".png");
		writePng(bitmap, file);
		mFile = file;

		if (scan)
			MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}

	public File getFile()
	{
		return mFile;
	}

	// 주니몽 앱이 읽을 수 있는 외부 저장소에 저장 (항상 같은 파일)
	public void saveBitmapFileForJunidoll(Bitmap bitmap)
	{
		File dir = new File(Environment.getExternalStorageDirectory(), JUNIDOLL_DIR);
		dir.mkdirs();
		File file = new File(dir, JUNIDOLL_FILE);
		try
		{
			writePng(bitmap, file);
			sFilePath = file.getPath();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public String getFilePath()
	{
		return sFilePath;
	}

	private void writePng(Bitmap bitmap, File file) throws IOException
	{
		FileOutputStream out = new FileOutputStream(file);
		try
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		}
		finally
		{
			out.close();
		}
	}
}
