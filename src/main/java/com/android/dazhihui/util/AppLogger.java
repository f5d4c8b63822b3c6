/*
 * Appends timestamped entries to two text files in a directory on external storage named by
 * AppConfig.getDirectoryName. The static initializer checks once, at class load, whether storage
 * is mounted and sets the file paths. When storage is not mounted, every write is skipped for the
 * life of the process. log and debug write to gphone_log.txt, and logException writes to
 * log_error.txt.
 */
package com.android.dazhihui.util;

import android.os.Environment;
import android.text.format.DateFormat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志记录类
 */
public final class AppLogger {

	private static boolean storageReady;
	private static File gphoneLogFile;
	private static File errorLogFile;
	
	static{
		// Evaluated only once; storage mounted later does not turn logging on.
		storageReady = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(storageReady){//外置存储是否可用
			String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppConfig.getDirectoryName();
			File directory = new File(directoryPath);
			if(!directory.exists()){
				// mkdir creates only the last path level.
				directory.mkdir();
			}
			gphoneLogFile = new File(directoryPath, "gphone_log.txt");
			errorLogFile = new File(directoryPath, "log_error.txt");
		}
	}

	/**
	 * 写入程序日志
	 * @param message 日志内容
	 */
	public static void log(String message) {
		// A null message is written as an empty entry.
		writeToFile("\n" + (message == null ? "" : message), 0);
	}

	public static void debug(String message) {
		// Checks the test flag on each call, so debug output appears only in test builds.
		if (AppConfig.isTestEnvironment()){
			log(message);
		}
	}

	/**
	 * 写入异常信息日志
	 * @param message 日志内容
	 * @param throwable 异常
	 */
	public static void logException(String message, Throwable throwable) {
		String s = "\n";
		if (message != null) {
			s += message + "\n";
		}
		if (throwable != null) {
			// The blank lines separate the message from the stack trace text.
			s += "\n\n" + stackTraceToString(throwable);
		}
		writeToFile(s, 1);
	}

	/**
	 * 写入程序日志
	 * @param string 日志内容
	 * @param flag 0-普通日志,1-异常信息日志
	 */
	private static void writeToFile(String string, int flag) {
		if(storageReady){
			PrintWriter printer = null;
			BufferedWriter writer = null;
			try {
				// Flag 1 selects the error file; any other value goes to the normal log.
				switch(flag){
				case 1:
					// FileWriter in append mode (true) keeps earlier entries.
					writer = new BufferedWriter(new FileWriter(errorLogFile, true));
					break;
				default:
					writer = new BufferedWriter(new FileWriter(gphoneLogFile, true));
					break;
				}
				printer = new PrintWriter(writer);
				// Each entry is a separator line, a timestamp line, then the text.
				printer.print("************************************************\n");
				printer.print(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + "\n");
				printer.print(string + "\n");
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} finally {
				AccountMasker.closeQuietly(writer);
				AccountMasker.closeQuietly(printer);
			}
		}
	}

	/**
	 * 程序异常信息转换为字符串
	 */
	public static String stackTraceToString(Throwable throwable) {
		// Collects the trace into a string through a StringWriter, then walks getCause until it
		// returns null.
		StringWriter strWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(strWriter);
		throwable.printStackTrace(printWriter);
		Throwable cause = throwable.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		return strWriter.toString();
	}
}
