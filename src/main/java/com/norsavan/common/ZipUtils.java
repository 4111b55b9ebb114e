package com.norsavan.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件打包工具类
 */
public class ZipUtils {

    /**
     * 遍历文件map，将文件输出为zip
     * @param files
     * @param zipFile
     */
    public static void zipFiles(Map<String, File> files, File zipFile) {
        // Creates or truncates zipFile. If the file cannot be opened, the error is printed and no
        // archive is written.
        try {
            zipFiles(files, new FileOutputStream(zipFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 遍历文件map，将文件输出为zip
     * @param files
     * @param os
     */
    public static void zipFiles(Map<String, File> files, OutputStream os) {
        // Map keys become entry names inside the archive and map values are the files read.
        // Keys are unique, so no duplicate entry names arise.
        // Closing the ZipOutputStream writes the archive's directory and also closes the
        // caller's stream, after an error too.
        try (ZipOutputStream zipOut=new ZipOutputStream(os)){
            for (Map.Entry<String, File> file : files.entrySet()){
                zipOut.putNextEntry(new ZipEntry(file.getKey()));
                try (InputStream input = new FileInputStream(file.getValue())){
                    int temp = 0;
                    while((temp = input.read())!=-1){
                        zipOut.write(temp);
                    }
                }
            }
        }catch(Exception e){
            //文件缺失或读写失败时告知调用方
            throw new IllegalStateException("文件打包失败", e);
        }
    }


}
