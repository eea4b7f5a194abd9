/*
 * Stores a byte array on external storage as a ZIP archive with one entry, and reads the first
 * entry of such a file back into memory. save builds the archive in memory through encode, creates
 * missing parent folders, then overwrites the target file; load streams the first entry out
 * through a 1 KB buffer. Both require external storage to report the mounted state, otherwise load
 * returns null and save returns false.
 */
package add;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class MyZip {

	/**
	 * Wraps src_data in a single ZIP entry and returns the archive bytes. Every close step runs
	 * even after an earlier failure; failures are remembered in is_err and rethrown at the end as
	 * one bare IOException, which save catches and reports as false.
	 */
	private static byte[] encode(byte[] src_data) throws IOException {
		
		boolean is_err = false;
		
		ByteArrayOutputStream dst_mem = new ByteArrayOutputStream();
		BufferedOutputStream dst_buf = new BufferedOutputStream(dst_mem);
		ZipOutputStream zos = new ZipOutputStream(dst_buf);
		
		ZipEntry ze = new ZipEntry("src");
		
		try {
			zos.putNextEntry(ze);
			zos.write(src_data, 0, src_data.length);
		} catch (IOException e) {
			e.printStackTrace();
			is_err = true;
		}
		try {
			zos.closeEntry();
		} catch (IOException e1) {
			e1.printStackTrace();
			is_err = true;
		}
		
		try {
			zos.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			is_err = true;
		}
		try {
			dst_buf.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			is_err = true;
		}
		
		// Read only after zos and dst_buf are closed, so the compressed data and the archive's
		// closing directory have reached dst_mem; reading earlier would give a truncated archive.
		byte[] dest = dst_mem.toByteArray();
		
		try {
			dst_mem.close();
		} catch (IOException e) {
			e.printStackTrace();
			is_err = true;
		}
		
		if (is_err)
		{
			throw new IOException();
		}
		
		return dest;
	}
	
	/**
	 * Returns the bytes of the first entry, or null when storage is unmounted, the file is missing
	 * or a read fails. An archive with no entries gives an empty array, because read then returns
	 * -1 at once.
	 */
	public static byte[] load(String filepath)
	{
		byte[] data = null;
		
        boolean sdflg = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdflg)
        {
        	FileInputStream fis = null;  
        	BufferedInputStream bis = null;
        	ZipInputStream inZip = null;
        	
        	try {
				fis = new FileInputStream(filepath);
				bis = new BufferedInputStream(fis);
				inZip = new ZipInputStream(bis);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return data;
			}
        
        	try {
				inZip.getNextEntry();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
        	data = null;
        	if (inZip != null) {
        		ByteArrayOutputStream dst_mem = null;
        		try {
					final byte[] buf = new byte[ 1024 ];
					dst_mem = new ByteArrayOutputStream();
					int len;
			        // Copies at most 1024 bytes per read until the entry ends, so a 2500-byte
			        // entry takes at least three reads.
			        while (( len = inZip.read( buf )) != -1 ) {
			        	dst_mem.write(buf, 0, len);
			        }
			        data = dst_mem.toByteArray();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					dst_mem.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }

        	if (inZip != null)
        	{
				try {
					inZip.closeEntry();
					inZip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        	if (bis != null)
        	{
		        try {
			        bis.close();
		        } catch (IOException e) {
			        e.printStackTrace();
		        }
        	}
        	if (fis != null)
        	{
		        try {
			        fis.close();
		        } catch (IOException e) {
			        e.printStackTrace();
		        }
        	}
        }
		return data;
	}
	
	/**
	 * Returns true only when encode and the whole write both succeeded.
	 */
	public static boolean save(String path, byte[] data)
	{
        boolean sdflg = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdflg)
        {
        	File file = new File(path);
    		// Collects every ancestor from the nearest parent up to the root, then mkdir runs from
    		// the root downward so each parent exists first: for /a/b/c.dat the list is /a/b, /a,
    		// / and the creation order is /, /a, /a/b. mkdir on an existing folder returns false,
    		// which is ignored.
    		Vector<File> folders = new Vector<File>();
    		File cur = file;
    		File parent = null;
    		do
    		{
    			parent = cur.getParentFile();
    			if (parent == null)
    			{
    				break;
    			}
    			else
    			{
    				folders.add(parent);
    				cur = parent;
    			}
    		}while(true);
    		for (int i = folders.size() - 1; i >= 0; --i)
    		{
    			folders.get(i).mkdir();
    		}
	        FileOutputStream out = null;
	        boolean saved = false;
	        
	        try {
		        // false means overwrite, not append, so a shorter new archive leaves no old bytes
		        // behind.
		        out = new FileOutputStream(file, false);
	        } catch (FileNotFoundException e) {
		        e.printStackTrace();
	        }
	        if (out != null){
		        try {
		        	byte[] temps = encode(data);
			        out.write(temps);
			        saved = true;
		        } catch (IOException e) {
			        e.printStackTrace();
		        }
	        }
	        if (out != null){
		        try {
			        out.close();
		        } catch (IOException e) {
			        e.printStackTrace();
		        }
	        }
        	return saved;
        }
        return false;
	}
}
