/*
 * Session type for local loads; it adds nothing to LoadSession of PhotoDownloadRequest.
 */
package com.dianping.imagemanager.image.loader;

import com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadRequest;

public class LocalLoadRequest extends LoadSession<PhotoDownloadRequest> {

}
