/*
 * Holds three folder paths under the app's external files folder, one per language, built once
 * when the class loads.
 */
package com.renlabex.old.j_util;

import app.util.StringHelper;
import com.facebook.FacebookSdk;

public class JutilityClass
{
 private static String base;
 public static String textFileLocationArabic;
 public static String textFileLocationBangla;
 public static String textFileLocationEnglish;

 static
 {
  // Runs on first use and needs the SDK's application context. The trailing /. makes each folder
  // name start with a dot, so Bangla files sit in .../.bangla/.
  JutilityClass.base = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/.";
  JutilityClass.textFileLocationBangla = StringHelper.appendTwoGet(new StringBuilder(), JutilityClass.base, "bangla/");
  JutilityClass.textFileLocationEnglish = StringHelper.appendTwoGet(new StringBuilder(), JutilityClass.base, "english/");
  JutilityClass.textFileLocationArabic = StringHelper.appendTwoGet(new StringBuilder(), JutilityClass.base, "arabic/");
 }
}
