package com.valnoza.other.tinker;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;

/**
 * Receives the result of applying a patch: Tinker's default handling (the patch takes effect on the next start).
 */
public class SampleResultService extends DefaultTinkerResultService {
}
