// Stand-in for the host service: folders and file moves.
package kd.ebg.receipt.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileCommonUtils {
    /** Makes the folder and gives its path ending in the separator. */
    public static String checkPath(String path) {
        new File(path).mkdirs();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    public static File getFileByPath(String path) {
        return new File(path);
    }

    public static boolean moveFile(File file, String folder, String name) {
        try {
            Files.createDirectories(Paths.get(folder));
            Files.move(file.toPath(), Paths.get(folder, name), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
