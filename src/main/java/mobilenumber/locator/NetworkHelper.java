package mobilenumber.locator;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the numbering plan database shipped in the assets to the database file that
 * NumberPlanDatabase opens.
 */
public class NetworkHelper {

	public static void saveStreamToFile(Context context, InputStream is) throws IOException {
		// The file name must match the one NumberPlanDatabase opens. FileOutputStream truncates
		// any existing file, so each call replaces the whole database.
		File dbFile = context.getDatabasePath("formate");
		// The databases directory may not exist yet on a first run. The result is ignored because
		// the directory can already be there.
		dbFile.getParentFile().mkdirs();
		// The caller's stream is closed here too, on success and on failure.
		try (InputStream in = is; OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
	}
}
