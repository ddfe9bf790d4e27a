/*
 * Static helpers for Android file work: creating directories and files, copying, appending and
 * writing bytes, reading assets and plain files into bytes, strings, bitmaps or drawables, saving
 * Java-serialized objects in app-private files, finding SD card paths, checking keystore
 * certificates, reading APK metadata and requesting storage permission. No mutable state is
 * shared; methods are independent apart from a few delegations such as copyFileOrDirectory ending
 * in copyFile, readAssetsText wrapping readAssetsBin, readAssetsBitmapWithSize wrapping
 * readAssetsBitmap and getExtSdCardPath consulting probeStorage. Most methods catch their own
 * exceptions and report failure through false, null or an empty result.
 */
package com.garvira.comm.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garvira.PLog;
import com.garvira.comm.app.SPApplication;
import com.garvira.comm.entry.SPApkInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.KeyManagerFactory;

/**
 * Android文件辅助类
 */
public class SPFileUtil
{
	/**
	 * 向AndroidManifest.xml里面声明存储权限
	 * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"/>
	 * <uses-permission android:name="android.permission.READ_EXTERNAL_STORAGE"/>
	 * 
	 */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Both permissions are requested together by verifyStoragePermissions with request code 1,
	 * which arrives in the Activity's permission result callback, although only the write
	 * permission is checked before asking.
	 */
	@SuppressLint("InlinedApi")
	private static String[] PERMISSIONS_STORAGE = {
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	
	/**
	 * 向文件适写入数据
	 * 
	 * @param filepath 文件路径
	 * @param data 要写入的数据
	 * @return boolean 是否写入成功
	 */
	public static boolean appendFile(String filepath, byte[] data)
	{
        // The four-argument form treats len 0 as "up to the end of the array", so passing
        // data.length writes the whole array either way; a null array throws here, outside that
        // method's try block.
        return appendFile(filepath, data, 0, data.length);
	}
	
	public static boolean checkDirExist(String direct)
	{
		// Returns true when the path already exists, even as a regular file, or when mkdirs
		// created it together with any missing parents; false only when creation failed.
		File dir = new File(direct);
		boolean success = true;
		if (!dir.exists()) 
        {
            success = dir.mkdirs();
        }
		return success;
	}
	
	public static boolean checkFileExist(String fileName) 
	{
		File file = new File(fileName);
	    // Creation errors such as a missing parent directory are only printed; the final exists()
	    // check turns them into a false result instead of an exception, and an existing directory
	    // also counts as true.
	    if (!file.exists()) 
	    {
	        try 
	        {
	            file.createNewFile();
	        } 
	        catch (IOException ex) 
	        {
	        	ex.printStackTrace();
	        }
	    }
	    return file.exists();
	}
	
	public static boolean checkKeyStoreCertFile(String certPath, String certPass)
	{
		try
		{
			KeyStore ks = null;
			// The keystore type is chosen by a case-sensitive suffix: "a.pfx" or "a.p12" uses
			// PKCS12, while "a.P12" falls back to the platform default type.
			if(certPath.endsWith(".pfx")||certPath.endsWith(".p12"))
				ks = KeyStore.getInstance("PKCS12");
			else
				ks = KeyStore.getInstance(KeyStore.getDefaultType());
			java.io.FileInputStream fis = new java.io.FileInputStream(new File(certPath));
			try
			{
				// Loading verifies the store password; a wrong password, an unreadable file or a
				// wrong format throws and the method returns false.
				ks.load(fis, certPass.toCharArray());
			}
			finally
			{
				fis.close();
			}
			
			// Initialising the key manager also needs the private keys to be recoverable with the
			// same password, so a store whose key password differs from the store password fails
			// here and yields false.
			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
			keyManagerFactory.init(ks, certPass.toCharArray());
			return true;
		} 
		catch (Exception e) 
		{
			return false;
		}
	}
	
	public static void copyAssetsToFile(Context context, String assetPath, File outFile)
    {
        InputStream in = null;
        FileOutputStream out = null;
        
        try
        {
        	// On success outFile holds exactly the asset's bytes; its parent directory must
        	// already exist, since none is created here.
        	outFile.delete();
	        in = context.getAssets().open(assetPath);
	        out = new FileOutputStream(outFile);
	        byte[] tmp = new byte[10*1024];
	        int n = 0;
	        // read returns -1 only at end of stream, which ends the loop; a zero-length read
	        // writes nothing and reads again.
	        do
	        {
	        	n = in.read(tmp);
	        	if(n>0)
	        		out.write(tmp, 0, n);
	        } while(n>=0);
        }
        catch(Exception ex)
        {
        	// A failed copy removes the partly written file so no truncated copy is left behind;
        	// the error is only logged.
        	outFile.delete();
        	PLog.v(ex);
        }
        finally
        {
        	if(in != null)
        		try{in.close();}catch(Exception ex){}
        	if(out != null)
        		try{out.close();}catch(Exception ex){}
        }
    }
	
	/**
	 * 从File处把资源拷贝到另一个File中
	 * 
	 * @param src 源Path
	 * @param dst 目标Path
	 */
	public static void copyFile(File src, File dst) 
	{
	    // Copies src to dst with one channel transfer, creating dst's parent directories first;
	    // any exception ends the copy without being reported to the caller.
	    FileChannel inChannel = null;
	    FileChannel outChannel = null;
	    FileInputStream inStream = null;
	    FileOutputStream outStream = null;
	    
	    try 
	    {
	    	PLog.v("copyFile %s -> %s", src.getAbsolutePath(), dst.getAbsolutePath());
	    	
	    	// Missing parent directories are created so the output stream can open dst.
	    	if (!dst.getParentFile().exists()) 
	    	{  
	    		dst.getParentFile().mkdirs();  
	    	}
	    	
	    	// An existing dst is removed so the copy starts from an empty file.
	    	if (dst.exists()) 
	    	{  
	    		dst.delete();  
	    	} 
	    	else 
	    	{
	    		dst.createNewFile();
	    	}
	    	
	        inStream = new FileInputStream(src);
	        outStream = new FileOutputStream(dst);
	        
	        inChannel = inStream.getChannel();
	        outChannel = outStream.getChannel();
	        
	        // Writes from offset 0 of dst, with the byte count fixed at the source size when the
	        // call is made.
	        outChannel.transferFrom(inChannel, 0, inChannel.size());
	    }
	    catch (Exception ex)
	    {}
	    finally
	    {
	        // Each resource is closed in its own try so that a failure closing one does not skip
	        // closing the rest.
	        if (inChannel != null) 
	        {
	        	try
	        	{
	        		inChannel.close();
	        	}
	        	catch (IOException ex){}
	        }
	        if (outChannel != null) 
	        {
	        	try
	        	{
	        		outChannel.close();
	        	}
	        	catch (IOException ex){}
	        }
	        if (inStream != null) 
	        {
	        	try
	        	{
	        		inStream.close();
	        	}
	        	catch (IOException ex){}
	        }
	        if (outStream != null) 
	        {
	        	try
	        	{
	        		outStream.close();
	        	}
	        	catch (IOException ex){}
	        }
	    }
	}
	
	/**
	 * 拷贝文件或文件夹
	 * 
	 * @param src 源地址
	 * @param pathTo 目的地址
	 */
	public static void copyFileOrDirectory(String src, String pathTo) 
	{
		try
		{
			File fileSource = new File(src);
			// The destination keeps the source's last name component: copying "/a/b" into "/c"
			// targets "/c/b", and directory children recurse with "/c/b" as their new parent,
			// mirroring the tree.
			File fileDestination = new File(pathTo, fileSource.getName());
			if (fileSource.isDirectory()) 
			{
				// Only files create directories (through copyFile's parent creation), so an empty
				// source directory produces nothing at the destination.
				String[] children = fileSource.list();
				for (String child: children)
					copyFileOrDirectory(new File(fileSource, child).getPath(), fileDestination.getPath());
			} 
			else 
			{
				copyFile(fileSource, fileDestination);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static void deletePrivateFile(Context context, String filename)
	{
		try
		{
			// Deletes a file in the app's private storage; both the boolean result and any
			// exception are discarded.
			context.deleteFile(filename);
		}
		catch(Exception ex){}
	}
	
	public static String getExtSdCardPath(Context context) 
	{
		try
		{
			// Returns a secondary storage path or null, trying two strategies in order: a scan of
			// /storage/, then a fixed list of candidate paths confirmed by a write test.
			String state = Environment.getExternalStorageState();
			// Primary external storage must be mounted, read-write or read-only, before anything
			// is probed; otherwise null.
			if (!Environment.MEDIA_MOUNTED.equals(state)
					&& !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) 
			{
				return null;
			}
			
			String padRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
			File dataDir = new File("/storage/");
			File[] subfiles = dataDir.listFiles();
			if(subfiles!=null)
			{
				for(File sub : subfiles)
				{
					String es = sub.getAbsolutePath();
					if(!es.equalsIgnoreCase(padRoot))
					{
						// Skips the primary storage root and any ancestor of it: with a primary
						// root of "/storage/emulated/0", "/storage/emulated" is skipped by this
						// prefix check while a readable "/storage/ABCD-1234" would be returned.
						if(!padRoot.startsWith(es))
						{
							if( sub.isDirectory() && sub.canRead() )
							{
								return sub.getAbsolutePath();
							}
						}
					}
				}
			}
			
			// Fallback candidates are tried in insertion order, with the app-specific directory on
			// a second volume appended last.
			List<String> dataDirs = new ArrayList<String>();
			dataDirs.add("/storage/extSdCard");//三星
			dataDirs.add("/mnt/external_sd");//华为
			dataDirs.add("/mnt/ext_sd");//小米
			dataDirs.add("/mnt/external");//vivo
			dataDirs.add("/mnt/extSdCard");
			dataDirs.add("/mnt/sdcard2");
			if (context!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
			{
				File[] as = probeStorage(context);
				// Index 0 of getExternalFilesDirs is primary storage, so index 1 is the first
				// secondary volume; that entry can be null when the volume is not available.
				if(as!=null && as.length>1 && as[1]!=null)
					dataDirs.add(as[1].getAbsolutePath());
			}
			for (String path : dataDirs) 
			{
				File file = new File(path);
				// canWrite is not relied on alone: a uniquely named test directory is created and
				// removed to confirm real write access, and the timestamp keeps the name from
				// matching an existing entry.
				if(file.isDirectory() && file.canWrite())
				{
					file = new File(path, ".test_" + System.currentTimeMillis());
					file.delete();
					if(file.mkdirs())
					{
						file.delete();
						return path;
					}
				}
			}
		}
		catch (Exception ex)
		{
		}
		return null;
	}
	
	/**
	 * 3G手机存在多个SDCard
	 * 
	 * @return 返回所有可用sdcard
	 */
	public static HashSet<String> getExternalMounts() 
	{
        // Runs the shell "mount" command and collects mount points from its output; if the command
        // cannot run the text stays empty and an empty set is returned.
        final HashSet<String> out = new HashSet<String>();
        String reg = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";
        String s = "";
        try 
        {
            final Process process = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
            process.waitFor();
            final InputStream is = process.getInputStream();
            final byte[] buffer = new byte[1024];
            int n;
            while ((n = is.read(buffer)) != -1) 
            {
                // Each chunk is decoded on its own with the platform default charset before being
                // appended.
                s = s + new String(buffer, 0, n);
            }
            is.close();
        } 
        catch (final Exception e) 
        {
            e.printStackTrace();
        }
        
        final String[] lines = s.split("\n");
        for (String line : lines) 
        {
            // Kept lines must not contain "asec" and must match the regex: vold, one of the listed
            // filesystem types and rw, in that order and in any case.
            if (!line.toLowerCase(Locale.US).contains("asec")) 
            {
                if (line.matches(reg)) 
                {
                    String[] parts = line.split(" ");
                    for (String part : parts) 
                    {
                        // From a line like "/dev/block/vold/179:65 /mnt/media_rw/sdcard1 vfat
                        // rw,..." the device token contains "vold" and is dropped, leaving
                        // "/mnt/media_rw/sdcard1" in the set.
                        if (part.startsWith("/"))
                            if (!part.toLowerCase(Locale.US).contains("vold"))
                                out.add(part);
                    }
                }
            }
        }
        return out;
    }
	
 	public static String getMimeType(String fileUrl) 
	{
		if(!TextUtils.isEmpty(fileUrl) && fileUrl.startsWith("/"))
			fileUrl = "file://" + fileUrl;
		
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
		if (extension != null) 
		{
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		// Any extension the map does not know, or no extension at all, gives "text/html".
		if(type == null)
			type = "text/html";
		
		return type;
	}
	
 	public static String getSdCardPath() 
	{
	    // Returns the primary external storage root while it is mounted, including read-only
	    // mounts; otherwise null.
	    String state = Environment.getExternalStorageState();
	    if (!Environment.MEDIA_MOUNTED.equals(state)
	        && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) 
	    {
	        return null;
	    }
	    return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
 	
 	/**
 	 * 获取APK文件信息
 	 * 
 	 * @param pm PackageManager
 	 * @param apkpath apk路径
 	 * 
 	 * @return APK信息对象
 	 */
 	public static SPApkInfo loadApkInfo(PackageManager pm, String apkpath) 
    {
    	SPApkInfo appInfo = new SPApkInfo();
    	appInfo.apkpath = apkpath;
    	// Fields not filled there keep their defaults when the archive cannot be parsed, since the
    	// other overload swallows its errors.
    	loadApkInfo(appInfo, pm);
        return appInfo;
    }
 	
 	/**
 	 * 获取应用在各个外部存储上的私有文件目录
 	 * 
 	 * @param context 上下文
 	 * 
 	 * @return 返回可用存储目录列表，低于4.4时返回null
 	 */
 	@TargetApi(19)
 	public static File[] probeStorage(Context context) 
 	{
 		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
 		{
 			// Index 0 is the primary volume and later entries are secondary volumes; individual
 			// entries may be null.
 			return context.getExternalFilesDirs(null);
 	 	}
 		return null;
 	}
    
    /**
     * 读取Assets二进制文件里面的数据
     * 
     * @param context  上下文
     * @param path     Assets文件地址
     * 
     * @return         返回byte数组
     */
	public static ByteArrayOutputStream readAssetsBin(Context context, String path)
	{
        InputStream fis = null;
        // Never returns null: on any error the buffer is reset, so callers get an empty stream
        // rather than partial content.
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        
		try 
		{
			fis = context.getAssets().open(path);
	        BufferedInputStream bis = new BufferedInputStream(fis);  
	        byte[] tmp = new byte[1024];
	        int c = 0;
	        while((c=bis.read(tmp)) != -1)
	        	bao.write(tmp, 0, c);
	        bis.close();
		} 
		catch (Exception ex) 
		{
			bao.reset();
		}
		finally
		{
			try{if(fis!=null)fis.close();}catch(Exception ex2){PLog.v(ex2);}
		}
		
		return bao;
	}
	
	public static Bitmap readAssetsBitmap(Context context, String path)
	{
		try 
		{
			// Null is returned when the asset cannot be opened or decodeStream cannot decode its
			// data; the stream is closed after decoding in both cases.
			final InputStream inputStream = context.getAssets().open(path);
			try
			{
				return BitmapFactory.decodeStream(inputStream);
			}
			finally
			{
				inputStream.close();
			}
		} 
		catch (Exception ex) 
		{
			return null;
		}
	}
	
	public static Bitmap readAssetsBitmapWithSize(Context context, String path, int dw, int dh)
	{
		try 
		{
			Bitmap bitmap = readAssetsBitmap(context, path);
			if(bitmap!=null)
			{
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				// Scales only when a dimension differs: a 200x100 asset requested at 100x50 is
				// filtered down and the original recycled, so callers hold only the scaled copy; a
				// matching size returns the decoded bitmap unchanged.
				if(w!=dw || h!=dh)
				{
					Bitmap newname = Bitmap.createScaledBitmap(bitmap, dw, dh, true);
					bitmap.recycle();
					bitmap = newname;
					return bitmap;
				}
				return bitmap;
			}
		} 
		catch (Exception ex) 
		{
		}
		// Reached when the asset is missing or scaling threw, for example on a non-positive target
		// size.
		return null;
	}
	
	public static Drawable readAssetsDrawable(Context context, String path)
	{
		try 
		{
			// Returns null when the asset cannot be opened or parsed; the stream is closed either
			// way.
			final InputStream inputStream = context.getAssets().open(path);
			try
			{
				return Drawable.createFromStream(inputStream, null);
			}
			finally
			{
				inputStream.close();
			}
		} 
		catch (Exception ex) 
		{
			return null;
		}
	}
    
    /**
     * 读取Assets文本文件里面的数据
     * 
     * @param context  上下文
     * @param path     Assets文件地址
     * 
     * @return         返回String
     */
	public static String readAssetsText(Context context, String path)
	{
        // Decodes with the platform default charset; a missing asset gives an empty string.
        return readAssetsBin(context, path).toString();
	}
	
	public static byte[] readFile(String fileName)
    {
		InputStream fis = null;
        // A missing file and an empty file both give a zero-length array; a failure during reading
        // returns the bytes read before it.
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        
		try 
		{
			fis = new FileInputStream(fileName);
	        byte[] tmp = new byte[1024];
	        int c = 0;
	        while((c=fis.read(tmp)) != -1){
	        	bao.write(tmp, 0, c);
	        }
	        fis.close();
		} 
		catch (Exception ex) 
		{
			PLog.i(ex.getLocalizedMessage()); 
			PLog.v(ex);
		}
		finally
		{
			try{if(fis!=null)fis.close();}catch(Exception ex2){PLog.i(ex2.getLocalizedMessage()); PLog.v(ex2);}
		}
		
		return bao.toByteArray();
    }
	
	public static <T> T readObject(Context context, String key)
    {
		try 
		{
			// Reads a Java-serialized object from the app-private file named key, the counterpart
			// of writeObject; a missing file quietly returns null and other failures are logged
			// before returning null.
			FileInputStream fis = context.openFileInput(key);
			try
			{
			ObjectInputStream ois = new ObjectInputStream(fis);
			// The cast is unchecked, so a stored object of another type fails with
			// ClassCastException at the caller's assignment rather than here.
			T value = (T) ois.readObject();            
			return value;
			}
			finally
			{
				fis.close();
			}
		} 
		catch (FileNotFoundException ex) 
		{
		} 
		catch (Exception ex) 
		{
			PLog.v(ex);
		}
		return null;
    }
	
	public static String realpath(String file) 
	{
		// new File(...).getPath() only normalises the text, so "/a//b/" becomes "/a/b"; ".." and
		// symbolic links are not resolved, and null or empty input is returned as given.
		if(!TextUtils.isEmpty(file))
		{
	        File f = new File(file);
	        return f.getPath();
		}
		return file;
    }
	
 	/**
	 * 检查权限，targetSdk大于22且系统高于5.0时才申请
	 * 判断是否有权限，不然访问不了SDCARD
	 */
	public static void verifyStoragePermissions(Activity activity)
	{
		try
		{
			// Stays 0 when the package lookup fails, which makes the method return without
			// requesting anything.
			int targetSdk = 0;
			try
			{
				ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(SPApplication.getPkgName(activity), 0);
				if(ai!=null)
					targetSdk = ai.targetSdkVersion;
			}
			catch(Exception ex)
			{
			}
			
			// A request is made only when the app targets API 23 or higher and the device runs
			// above API 21.
			if(targetSdk<=22 || Build.VERSION.SDK_INT<=21)
				return;
			
        	int permission = ContextCompat.checkSelfPermission(
        			activity, 
        			Manifest.permission.WRITE_EXTERNAL_STORAGE);
        	if(permission!=PackageManager.PERMISSION_GRANTED)
        		ActivityCompat.requestPermissions(
            		activity,
            		PERMISSIONS_STORAGE,
            		REQUEST_EXTERNAL_STORAGE);
        }
        catch(Throwable ex)
        {
        }
	}
	
	/**
	 * Creates or truncates the file and writes the whole array; the parent directory must exist,
	 * and errors are only logged, so callers cannot tell whether the write happened.
	 */
	public static void writeFile(String filePath, byte[] data)
	{
        try
		{
            FileOutputStream fos = new FileOutputStream(filePath);
        	try
        	{
        		fos.write(data);
        	}
        	finally
        	{
        		fos.close();
        	}
		}
        catch(Exception ex)
		{
        	PLog.i(ex.getLocalizedMessage()); 
        	PLog.v(ex);
		}
    }
    
	public static void writeObject(Context context, String key, Object value)
    {
		// A null value writes nothing and leaves any earlier file in place, so readObject with the
		// same key still returns the old object.
		if(value!=null)
		{
			try 
			{  
				// Mode 0 is private mode, which replaces any existing file of that name; the value
				// must be Serializable or the write fails and is only logged.
				FileOutputStream fos = context.openFileOutput(key, 0);
				try
				{
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(value);
				oos.close();
				}
				finally
				{
				fos.close();
				}
			} 
			catch (Exception ex) 
			{
				PLog.v(ex);
			}
		}
	}
	
	/**
	 * Appends byte array to the end of the file
	 *
	 * @param filePath file to append byte array
	 * @param data     bytes to be written to file
	 * @param len      the number of bytes to append
	 */
	public static boolean appendFile(String filePath, byte[] data, int start, int len) 
	{
		try
		{
			// A len of 0 means "from start to the end of the array": with a 10-byte array and
			// start 4, bytes 4 to 9 (6 bytes) are appended.
			File file = new File(filePath);
			if (!file.exists()) 
			{
				file.createNewFile();
			}
			// Mode "rwd" writes each content update synchronously to the storage device; seeking
			// to the current length makes every write an append.
			RandomAccessFile raf = new RandomAccessFile(file, "rwd");
			try
			{
			raf.seek(file.length());
			raf.write(data, start, len==0?(data.length-start):len);
			}
			finally
			{
			raf.close();
			}
		}
		catch (Exception ex)
		{
			// Any failure, including a start or length outside the array, reports false instead of
			// throwing.
			return false;
		}
		return true;
	}
	
	/**
	 * 获取APK文件信息
	 * 
	 * @param action APK信息对象
	 * @param pm PackageManager
	 */
	public static void loadApkInfo(SPApkInfo action, PackageManager pm) 
	{
		try
		{
			// getPackageArchiveInfo returns null for an archive it cannot parse; the resulting
			// NullPointerException is caught, leaving the object's fields unchanged.
			ApplicationInfo appInfo = pm.getPackageArchiveInfo(action.apkpath, 0).applicationInfo; 
	        // Pointing the source directory at the archive lets loadLabel, loadIcon and
	        // loadDescription read resources from the uninstalled APK file.
	        appInfo.publicSourceDir = action.apkpath;
	        action.pkgname = appInfo.packageName;
	        action.appname = appInfo.loadLabel(pm).toString();
	        action.icon = appInfo.loadIcon(pm);
	        action.desc = appInfo.loadDescription(pm);  
	        if(action.desc==null)
	        	action.desc = "";
		}
		catch(Exception ex)
		{
			
		}
    }  
}
