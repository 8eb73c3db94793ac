/*
 * Perturbs request parameter strings under a console setting. With the console on and randomness
 * enabled, a random lowercase letter is sometimes inserted. With the console on and randomness
 * off, the parameters are blanked, and otherwise they pass through unchanged.
 */
package okhttp;

import java.util.Random;

public class OkConsoleUtils {

    /**
     * 请求参数混杂处理：开启随机时随机在任意位置插入一个小写字母，否则清空
     *
     * @param params
     */
    public static String randomRequest(String params) {
        try {
            if (OkHttpUtils.okHttpConsole != null) {
                if (OkHttpUtils.okHttpConsole.isOn_of_level() && OkHttpUtils.okHttpConsole.is_random()) {
                    // getRandom(0, max) returns 0 with a chance of 1 in max, for example 1 in 10
                    // for a max of 10. A max of 0 or below always yields 0, so every call is
                    // altered.
                    int random = getRandom(0, OkHttpUtils.okHttpConsole.getRandom_max());
                    if (random == 0)
                        params = insertStringInParticularPosition(params);
                } else if (OkHttpUtils.okHttpConsole.isOn_of_level())
                    params = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * 在随机位置插入一个随机小写字母。
     *
     * @param ch 目标字符串
     * @return 插入字母后的字符串
     */
    public static String insertStringInParticularPosition(String ch) {
        try {
            StringBuffer sb = new StringBuffer(ch);
            // The position runs from 0 to length - 1, so the letter never lands at the end; for an
            // empty string it is 0.
            int position = getRandom(0, ch.length());
            // 97 is 'a', and adding a value below 26 gives a letter from 'a' to 'z'.
            ch = sb.insert(position, (char) ((Math.random() * 26) + 97)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ch;
    }

    /**
     * 获得两个数范围内的随机数。
     *
     * @param min 随机数的最小值。
     * @param max 随机数的最大值,注意此值取不到，比如min为1，max为3,
     *            则产生的随机数依次是1,2，且没有3
     * @return min ~ max 的随机数
     */
    public static int getRandom(int min, int max) {
        Random random = new Random();
        // When min exceeds max the result is 0, not min.
        if (min > max) min = 0;
        else if (min != max)
            min = min + random.nextInt(max - min);
        return min;
    }
}
