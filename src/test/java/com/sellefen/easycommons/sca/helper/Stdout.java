/*
 * Swaps System.out for an in-memory stream during one call and restores it even when the call
 * throws. Only on success is the captured text echoed and returned. line appends the platform
 * separator, matching println output.
 */
package com.sellefen.easycommons.sca.helper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Captures what a call prints on standard output, and prints it again.
 */
final class Stdout {

  interface Call {
    void run() throws Exception;
  }

  static String capture(Call call) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      call.run();
    } finally {
      System.setOut(out);
    }
    System.out.print(printed);
    return printed.toString();
  }

  static String line(String text) {
    return text + System.lineSeparator();
  }
}
