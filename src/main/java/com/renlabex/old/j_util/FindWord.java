/*
 * Builds file paths for numbered word images in a fixed download folder, lists the plain files in
 * that folder, and hands out one of six hard-coded integer lists chosen by word number. The static
 * block sets the folder and the two name prefixes before any method runs, and both getWord and
 * getColoredWord start from that folder. getWordColors is the only public way to reach the six
 * private list builders. Each builder creates a new list on every call, so a caller can change the
 * returned list without affecting later calls.
 */
package com.renlabex.old.j_util;

import app.util.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindWord
{
 private static String base;
 private static String wordName;
 private static String wordColoredName;

 /**
  * The folder is an absolute path on the device's shared storage and ends with a slash, so a
  * prefix and a number can be appended straight after it.
  */
 static
 {
  FindWord.base = "/storage/emulated/0/Download/words/";
  FindWord.wordName = "word_";
  FindWord.wordColoredName = "word_colored_";
 }

 /**
  * Each getColorOfWordN builder returns the same values in the same order every time. The six
  * lists share many entries but differ in order, and some differ in length, so a value's position
  * cannot be compared across lists.
  */
 private static List<Integer> getColorOfWord1()
 {
  final ArrayList list = new ArrayList();
  list.add(-3584);
  list.add(-32985);
  list.add(-7864299);
  list.add(-1237980);
  list.add(-14503604);
  list.add(-16735512);
  list.add(-12629812);
  list.add(-6694422);
  list.add(-4856291);
  list.add(-6075996);
  list.add(-4621737);
  list.add(-20791);
  list.add(-14066);
  list.add(-1055568);
  list.add(-8323200);
  list.add(-8323073);
  list.add(-258289665);
  list.add(-9399618);
  list.add(-128);
  list.add(-32576);
  list.add(-16744256);
  list.add(-8388544);
  return (List<Integer>)list;
 }

 private static List<Integer> getColorOfWord2()
 {
  final ArrayList list = new ArrayList();
  list.add(-3584);
  list.add(-32985);
  list.add(-7864299);
  list.add(-1237980);
  list.add(-14503604);
  list.add(-12629812);
  list.add(-16735512);
  list.add(-6075996);
  list.add(-4856291);
  list.add(-6694422);
  list.add(-9399618);
  list.add(-4621737);
  list.add(-20791);
  list.add(-14066);
  list.add(-1055568);
  list.add(-8323200);
  list.add(-128);
  list.add(-8323073);
  list.add(-32576);
  list.add(-8388544);
  list.add(-16744384);
  list.add(-2368768);
  return (List<Integer>)list;
 }

 private static List<Integer> getColorOfWord3()
 {
  final ArrayList list = new ArrayList();
  list.add(-12629812);
  list.add(-9399618);
  list.add(-16711936);
  list.add(-16735512);
  list.add(-14503604);
  list.add(-3584);
  list.add(-32985);
  list.add(-7864299);
  list.add(-1237980);
  list.add(-4856291);
  list.add(-6694422);
  list.add(-6075996);
  list.add(-4621737);
  list.add(-20791);
  list.add(-14066);
  list.add(-1055568);
  list.add(-8323073);
  list.add(-65408);
  list.add(-16777152);
  list.add(-12189626);
  list.add(-11665253);
  list.add(-8355840);
  list.add(-8372224);
  list.add(-13937323);
  return (List<Integer>)list;
 }

 private static List<Integer> getColorOfWord4()
 {
  final ArrayList list = new ArrayList();
  list.add(-12629812);
  list.add(-9399618);
  list.add(-16711936);
  list.add(-16735512);
  list.add(-14503604);
  list.add(-3584);
  list.add(-32985);
  list.add(-7864299);
  list.add(-1237980);
  list.add(-8323200);
  list.add(-8388544);
  list.add(-1080744);
  list.add(-2368768);
  list.add(-32576);
  list.add(-8323073);
  list.add(-128);
  list.add(-16731392);
  list.add(-10329600);
  list.add(-12945802);
  list.add(-3801088);
  list.add(-7991809);
  list.add(-4235264);
  list.add(-4128575);
  return (List<Integer>)list;
 }

 private static List<Integer> getColorOfWord5()
 {
  final ArrayList list = new ArrayList();
  list.add(-7864299);
  list.add(-1237980);
  list.add(-32985);
  list.add(-3584);
  list.add(-16711936);
  list.add(-12582784);
  list.add(-4856291);
  list.add(-6694422);
  list.add(-6075996);
  list.add(-4621737);
  list.add(-20791);
  list.add(-14066);
  list.add(-1055568);
  list.add(-16744448);
  list.add(-65408);
  list.add(-16776961);
  list.add(-5745664);
  list.add(-14247241);
  return (List<Integer>)list;
 }

 private static List<Integer> getColorOfWord6()
 {
  final ArrayList list = new ArrayList();
  list.add(-7864299);
  list.add(-1237980);
  list.add(-32985);
  list.add(-3584);
  list.add(-16711936);
  list.add(-12582784);
  list.add(-6075996);
  list.add(-6694422);
  list.add(-4856291);
  list.add(-1055568);
  list.add(-14066);
  list.add(-20791);
  list.add(-4621737);
  list.add(-9399618);
  list.add(-128);
  list.add(-8323073);
  list.add(-32576);
  list.add(-16744256);
  list.add(-8388544);
  list.add(-16720016);
  return (List<Integer>)list;
 }

 /**
  * Differs from getWord only in the prefix. The builder already holding the folder is passed to
  * StringHelper with the prefix, n and the .png extension, and n is not range-checked.
  */
 public static String getColoredWord(final int n)
 {
  final StringBuilder sb = new StringBuilder();
  sb.append(FindWord.base);
  return StringHelper.appendStringIntGet(sb, FindWord.wordColoredName, n, ".png");
 }

 public static String getWord(final int n)
 {
  final StringBuilder sb = new StringBuilder();
  sb.append(FindWord.base);
  return StringHelper.appendStringIntGet(sb, FindWord.wordName, n, ".png");
 }

 /**
  * Numbers 1 to 6 pick a builder. Any other n, including 0 or a negative value, returns null, so
  * callers must check for null before using the result.
  */
 public static List<Integer> getWordColors(final int n)
 {
  switch (n)
  {
   default:
    return null;
   case 6:
    return getColorOfWord6();
   case 5:
    return getColorOfWord5();
   case 4:
    return getColorOfWord4();
   case 3:
    return getColorOfWord3();
   case 2:
    return getColorOfWord2();
   case 1:
    return getColorOfWord1();
  }
 }

 /**
  * Returns only plain files in the base folder and skips directories. The folder
  * must exist, since listFiles returns null when the path is not a readable directory.
  */
 public ArrayList<String> getWords()
 {
  final ArrayList list = new ArrayList();
  // listFiles gives no guaranteed order, so the names come back in whatever order the file system
  // reports.
  for (File listFile : new File(FindWord.base).listFiles()) {
   if (listFile.isFile())
    list.add(listFile.getName());
  }
  return (ArrayList<String>)list;
 }
}
