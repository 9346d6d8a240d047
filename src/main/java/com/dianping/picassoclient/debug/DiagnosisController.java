package com.dianping.picassoclient.debug;

/**
 * Listens to the debug helper's script cache (the diagnosis tool's hook).
 */
public interface DiagnosisController {
}
