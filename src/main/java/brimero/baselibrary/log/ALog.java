/*
 * Console logger driven by one shared Config. init hands out that Config for chained setting. log
 * drops a message when a switch is off or its priority is below the console filter, picks the tag,
 * turns the contents into text through format and writes it with android.util.Log. A single
 * content is passed to the first added Formatter whose declared type matches it; several contents
 * are listed one per line.
 */
package brimero.baselibrary.log;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志输出。init 返回配置对象，配置的每个 set 方法都返回它自己，可以链式调用。
 * LogUtils 等日志工具都经由这里输出，所以日志总开关或控制台开关关闭时不输出任何日志。
 */
public class ALog {

    /**
     * Every log call reads this one object, so a setter applied anywhere affects all later calls.
     */
    private static final Config CONFIG = new Config();

    /**
     * 返回全局配置。日志只输出到控制台，context 不需要保存。
     */
    public static Config init(Context context) {
        // The context is not used; every call returns the same Config.
        return CONFIG;
    }

    /**
     * 按配置输出一条日志：priority 低于控制台过滤级别时不输出；tag 为空时用全局 tag；
     * 只有一个内容且有对应类型的 Formatter 时用它格式化。
     */
    public static void log(int priority, String tag, Object... contents) {
        // Example: after setConsoleFilter(Log.INFO), a LogUtils.d call at Log.DEBUG (3 < 4)
        // returns here and writes nothing.
        if (!CONFIG.logSwitch || !CONFIG.consoleSwitch || priority < CONFIG.consoleFilter) {
            return;
        }
        // An empty tag is treated like a null one and falls back to the global tag.
        if (tag == null || tag.length() == 0) {
            tag = CONFIG.globalTag;
        }
        Log.println(priority, tag, format(contents));
    }

    @SuppressWarnings("unchecked")
    private static String format(Object... contents) {
        // Reached when a null array is passed itself, not a single null element.
        if (contents == null) {
            return "null";
        }
        if (contents.length == 1) {
            Object content = contents[0];
            if (content != null) {
                // Formatters are tried in the order they were added and the first match wins;
                // isInstance lets a formatter for a supertype also match its subtypes.
                for (Formatter formatter : CONFIG.formatters) {
                    Class<?> type = formatter.getType();
                    if (type != null && type.isInstance(content)) {
                        return formatter.format(content);
                    }
                }
            }
            // A null content or one with no matching formatter goes through String.valueOf, so
            // null prints as "null".
            return String.valueOf(content);
        }
        // Zero contents give an empty string; e.g. ("a", 1) gives "args[0] = a\nargs[1] = 1\n".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            sb.append("args[").append(i).append("] = ").append(contents[i]).append('\n');
        }
        return sb.toString();
    }

    public static class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag = "ALog";
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch;
        private String dir;
        private String filePrefix;
        private boolean borderSwitch;
        private boolean singleTagSwitch;
        /**
         * VERBOSE is the lowest standard priority, so by default every level passes the console
         * check.
         */
        private int consoleFilter = Log.VERBOSE;
        private int fileFilter = Log.VERBOSE;
        private int stackDeep = 1;
        private int stackOffset;
        private int saveDays = -1;
        private final List<Formatter> formatters = new ArrayList<>();

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSingleTagSwitch(boolean singleTagSwitch) {
            this.singleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            this.stackDeep = stackDeep;
            return this;
        }

        public Config setStackOffset(int stackOffset) {
            this.stackOffset = stackOffset;
            return this;
        }

        public Config setSaveDays(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }

        /**
         * A formatter added earlier takes precedence over a later one for overlapping types.
         */
        public Config addFormatter(Formatter formatter) {
            formatters.add(formatter);
            return this;
        }
    }

    /**
     * 把某一类型的日志内容格式化成字符串，类型取自子类声明的泛型参数。
     */
    public abstract static class Formatter<T> {

        public abstract String format(T t);

        /**
         * Reads the type argument of the direct superclass. For new Formatter<List<String>>() {}
         * the argument is parameterized, so its raw type List.class is returned. A subclass of a
         * subclass, or one declared with a type variable, yields null and is never chosen by
         * format.
         */
        Class<?> getType() {
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
                if (argument instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) argument).getRawType();
                }
            }
            return null;
        }
    }
}
