/*
 * Checks one failure path of FileEncoder.encode: when the destination's directory does not exist,
 * the move fails. encode then returns false and leaves the source file in place.
 */
package com.dianping.gryphon.v2.disklrucache.encode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

/** The disk cache's file encoder: it moves a file to its place in the cache. */
public class FileEncoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aMoveThatFailsKeepsTheSourceFile() throws Exception {
        File source = folder.newFile("photo.jpg");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        // The missing directory is never created, so the move has nowhere to go.
        File destination = new File(folder.getRoot(), "missing/photo.jpg");
        assertFalse(new FileEncoder().encode(source, destination));
        assertTrue(source.exists());
    }
}
