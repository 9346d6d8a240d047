// Stand-in for the binary archive library's decodable model type.
package com.dianping.archive;

public interface Decodable {
    void decode(Unarchiver unarchiver) throws ArchiveException;
}
