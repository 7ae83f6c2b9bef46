package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Unpacks the game's files: each file that assets/FileList.txt lists is copied as it is from the
 * assets into dataPath on a background thread. FileList.txt holds one "name size" pair a line.
 * When every copy is done, FileList.txt itself is written into dataPath as the record of what was
 * unpacked, and the result is 1; any file that cannot be copied gives 0.
 */
public class DecodePack extends Activity implements Runnable
{
	public static String dataPath = Environment.getExternalStorageDirectory() + "/Android/data/com.solsatra.android.ANMP.GloftSFHM.baidu/files";
	public static String prefsName = "DecodePack";
	private static final String fileListName = "FileList.txt";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		new Thread(this).start();
	}

	@Override
	public void run()
	{
		int result = 1;
		try
		{
			byte[] list = readAll(getAssets().open(fileListName));
			HashMap<String, String> props = new HashMap<String, String>();
			ArrayList<String> files = new ArrayList<String>();
			getResFileProps(new ByteArrayInputStream(list), props, files);
			File dir = new File(dataPath);
			dir.mkdirs();
			for (String name : files)
			{
				File out = new File(dir, name);
				out.getParentFile().mkdirs();
				copy(getAssets().open(name), new FileOutputStream(out));
			}
			copy(new ByteArrayInputStream(list), new FileOutputStream(new File(dir, fileListName)));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			result = 0;
		}
		final int code = result;
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				setResult(code);
				finish();
			}
		});
	}

	/**
	 * True when path holds no record of an unpack, or a record that differs from the app's
	 * FileList.txt.
	 */
	public static boolean isVersionNeedUpdate(String path, Context ctx)
	{
		try
		{
			byte[] app = readAll(ctx.getAssets().open(fileListName));
			byte[] unpacked = readAll(new FileInputStream(new File(path, fileListName)));
			return !Arrays.equals(app, unpacked);
		}
		catch (IOException e)
		{
			return true;
		}
	}

	/**
	 * Reads FileList.txt's "name size" lines (blank lines are skipped) into props (name to size)
	 * and files (the names in order), and closes the stream.
	 */
	public static void getResFileProps(InputStream fileList, HashMap<String, String> props, ArrayList<String> files)
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(fileList, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0)
					continue;
				int split = line.lastIndexOf(' ');
				String name = split < 0 ? line : line.substring(0, split).trim();
				String size = split < 0 ? "0" : line.substring(split + 1);
				props.put(name, size);
				files.add(name);
			}
			reader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The number of listed files missing from path (GameActivity passes no props); 0 means every
	 * listed file is in place.
	 */
	public static long getFileListUpdateSize(String path, HashMap<String, String> props, ArrayList<String> files)
	{
		long missing = 0;
		for (String name : files)
		{
			if (!new File(path, name).exists())
				missing++;
		}
		return missing;
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException
	{
		try
		{
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, n);
			}
		}
		finally
		{
			in.close();
			out.close();
		}
	}
}
