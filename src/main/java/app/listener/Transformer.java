package app.listener;

/**
 * Converts a value of one type into another.
 */
public interface Transformer<T, R> {

    /**
     * 转换
     *
     * @param data 数据
     * @return 返回转换后的数据
     */
    R transform(T data);
}
