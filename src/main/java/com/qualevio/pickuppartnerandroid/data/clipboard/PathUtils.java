/*
 * Static helpers for building paths, formatting offset date-times and walking one directory level;
 * they share no state. walkTree rethrows any failure from Files.walkFileTree unwrapped through
 * sneakyThrow, so checked exceptions escape from a method that declares none.
 */
package com.qualevio.pickuppartnerandroid.data.clipboard;

import java.nio.file.FileSystemException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Set;

public abstract class PathUtils {
    public static Path relativePath(String[] parts) {
        // With an empty first segment, the result is just the parts joined by the platform
        // separator, so {"a","b"} gives a/b.
        return Paths.get("", parts);
    }

    public static Path parentPath(String[] parts) {
        return Paths.get("..", parts);
    }

    public static void noOp() {
    }

    public static String formatIsoOffsetDateTime(TemporalAccessor value) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value);
    }

    public static FileSystemException newFileSystemException(String message) {
        return new FileSystemException(message);
    }

    // Walks only the direct children of the given path (max depth 1).
    public static void walkTree(Path path, Set<FileVisitOption> options, FileVisitor<Path> visitor) {
        try {
            Files.walkFileTree(path, options, 1, visitor);
        } catch (Throwable throwable) {
            throw PathUtils.<RuntimeException>sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased to Throwable, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}
