/*
 * Static helpers for the system: running a command, free space, display width and emptying a
 * folder.
 */
package com.obbetia.utils;

import android.content.Context;
import android.content.res.Resources;

import com.obbetia.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SkySystemUtil {
	public enum LINUX_CMD {
		/**
		 * The enum carries the program name that execCmd runs.
		 */
		LINUX_CMD_CHMOD("chmod");

		private final String command;

		LINUX_CMD(String command) {
			this.command = command;
		}
	}

	/** Runs the command with the given arguments and waits for it; false when it fails. */
	public static boolean execCmd(LINUX_CMD cmd, String args) {
		List<String> command = new ArrayList<String>();
		command.add(cmd.command);
		// Arguments are split on whitespace and no shell is used, so an argument cannot hold a
		// space and no quoting or globbing applies.
		command.addAll(Arrays.asList(args.trim().split("\\s+")));
		try {
			// Output is merged and discarded, so the process cannot stall on a full pipe; a
			// nonzero exit code gives false.
			return new ProcessBuilder(command).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() == 0;
		} catch (IOException e) {
			Logger.e("execCmd " + command + ": " + e.getMessage());
		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller, then returns false.
			Thread.currentThread().interrupt();
		}
		return false;
	}

	/** The bytes free for use at the path. */
	public static long getAvailSpace(String path) {
		// A path that does not exist gives 0.
		return new File(path).getUsableSpace();
	}

	/** The width in pixels of the context's display; with a null context, the default display. */
	public static int getDisplayWidth(Context context) {
		Resources res = context == null ? Resources.getSystem() : context.getResources();
		return res.getDisplayMetrics().widthPixels;
	}

	/** Deletes what the folder holds, and keeps the folder. */
	public static void deleteDirFiles(String path) {
		deleteDirFiles(path, false);
	}

	/** Deletes what the folder holds, and the folder itself when deleteSelf is set. */
	public static void deleteDirFiles(String path, boolean deleteSelf) {
		if (path == null) {
			return;
		}
		File dir = new File(path);
		File[] files = dir.listFiles();
		// listFiles gives null for a path that is not a readable folder, so such a path goes
		// straight to the deleteSelf step.
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					deleteDirFiles(f.getPath(), true);
				} else {
					f.delete();
				}
			}
		}
		if (deleteSelf) {
			dir.delete();
		}
	}
}
