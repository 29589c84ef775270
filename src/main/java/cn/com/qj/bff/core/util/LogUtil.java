/*
 * A thin wrapper over an SLF4J logger named after the given class.
 */
package cn.com.qj.bff.core.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志: 以 (编码, 信息) 和 (编码, 信息, 异常) 调用, 编码和信息一起经 SLF4J 写出
 */
public class LogUtil {
    private final Logger logger;

    public LogUtil(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    /**
     * line("X.send", "a:b") gives "X.send a:b"; a null message prints as null.
     */
    private static String line(String code, Object message) {
        return code + " " + message;
    }

    public void error(String code) {
        logger.error(code);
    }

    public void error(String code, Object message) {
        logger.error(line(code, message));
    }

    public void error(String code, Object message, Throwable throwable) {
        logger.error(line(code, message), throwable);
    }

    public void info(String code) {
        logger.info(code);
    }

    public void info(String code, Object message) {
        // The line is built before SLF4J checks the level, so the concatenation is paid even when
        // info or debug output is off.
        logger.info(line(code, message));
    }

    public void debug(String code) {
        logger.debug(code);
    }

    public void debug(String code, Object message) {
        logger.debug(line(code, message));
    }
}
