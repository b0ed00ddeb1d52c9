package com.zalroria.smbus.core.img.entity;

/**
 * @Description 上传图片返回实体
 **/
public class UploadImageVo{

    /**
     *    "originalName": "截屏2020-01-16上午10.29.29.png",
     *         "fileName": "17c4c57eb9656183.jpg",
     *         "fileType": ".jpg",
     *         "filePath": "http://203.0.113.10:9900/image/17c4c57eb9656183.jpg",
     *         "size": "591179",
     *         "state": "SUCCESS"
     */

    public String originalName;

    public String fileName;

    public String fileType;

    /**
     * Full image URL returned by the server, not a device path.
     */
    public String filePath;

    /**
     * Byte count kept as text, e.g. "591179"; parse it before comparing sizes.
     */
    public String size;

    public String state;
}
