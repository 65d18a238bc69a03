package app.device;

/**
 * @description 通信数据常量
 */
public class ProtocolConstants {

    /**
     * 主动上报信息
     */
    public static String statusCode = "4000";

}
