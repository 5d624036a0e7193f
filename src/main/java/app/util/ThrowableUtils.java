/*
 * Turns a throwable and its cause chain into one text block. getStackTraceLines extracts each
 * throwable's own frame lines, and removeCommonFrames drops the frames a cause shares with its
 * wrapper. getFullStackTrace then joins the headers and trimmed frames, deepest cause first.
 */
package app.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ThrowableUtils {

  public static final String LINE_SEPARATOR = System.getProperty("line.separator");

  /**
   * 拼接异常及其所有cause的堆栈，去掉与外层异常重复的帧
   */
  public static String getFullStackTrace(Throwable throwable) {
    List<Throwable> throwables = new ArrayList<Throwable>();
    Throwable t = throwable;
    // The contains check stops at a cause already seen, so a cyclic chain ends.
    while (t != null && !throwables.contains(t)) {
      throwables.add(t);
      t = t.getCause();
    }
    int size = throwables.size();
    List<String> frames = new ArrayList<String>();
    List<String> nextTrace = getStackTraceLines(throwables.get(size - 1));
    for (int i = --size; i >= 0; i--) {
      List<String> trace;
      if (i != 0) {
        trace = getStackTraceLines(throwables.get(i - 1));
        removeCommonFrames(nextTrace, trace);
      } else {
        trace = nextTrace;
      }
      // The deepest cause is written first, with no prefix, and each enclosing throwable after it
      // gets Caused by. A lone throwable has size and i both 0, giving only its plain header and
      // frames.
      if (i == size) {
        frames.add(throwables.get(i).toString());
      } else {
        frames.add(" Caused by: " + throwables.get(i).toString());
      }
      frames.addAll(nextTrace);
      nextTrace = trace;
    }

    StringBuilder sb = new StringBuilder();
    for (String frame : frames) {
      sb.append(frame).append(LINE_SEPARATOR);
    }

    return sb.toString();
  }


  public static List<String> getStackTraceLines(Throwable throwable) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw, true);
    throwable.printStackTrace(pw);
    String stackTrace = sw.toString();
    StringTokenizer stringTokenizer = new StringTokenizer(stackTrace, LINE_SEPARATOR);
    List<String> list = new ArrayList<String>();
    boolean trace = false;
    while (stringTokenizer.hasMoreTokens()) {
      String token = stringTokenizer.nextToken();
      int index = token.indexOf("at");
      // Frame lines are those where only whitespace comes before at, such as a tab then at
      // a.B.c(B.java:10). Collection stops at the next other line, leaving out Caused by sections
      // and ... more lines.
      if (index != -1 && token.substring(0, index).trim().isEmpty()) {
        trace = true;
        list.add(token);
      } else if (trace) {
        break;
      }
    }

    return list;
  }

  /**
   * 从末尾开始比较，去掉causeFrames中与wrapperFrames相同的帧
   */
  public static void removeCommonFrames(List<String> causeFrames, List<String> wrapperFrames) {
    int causeFrameIndex = causeFrames.size() - 1;
    int wrapperFrameIndex = wrapperFrames.size() - 1;
    // The lists are aligned at their ends and compared pair by pair, and a mismatch does not end
    // the walk. Example: cause [a, b, main] against wrapper [y, b, main] leaves [a].
    while (causeFrameIndex >= 0 && wrapperFrameIndex >=0) {
      String causeFrame = causeFrames.get(causeFrameIndex);
      String wrapperFrame = wrapperFrames.get(wrapperFrameIndex);
      if (causeFrame.equals(wrapperFrame)) {
        causeFrames.remove(causeFrameIndex);
      }
      causeFrameIndex--;
      wrapperFrameIndex--;
    }
  }

}
