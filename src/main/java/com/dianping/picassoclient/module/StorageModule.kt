/*
 * Stores Picasso JS in PicassoCache and serves it back, accepting a cached entry only if it passes
 * a version check against the request and its content MD5 equals its stored hashcode.
 * getPicassoJSCache and supplyModelFromCache both call verifyContent, which removes any failing
 * entry, so a read can shrink the cache. toCacheModel and toPicassoJS convert between PicassoJS
 * and PicassoCacheEntry for writes and reads. Clearing a preload flag is saved later on one lazily
 * created single-thread executor, and callers reach the module through the companion's lazily
 * built shared instance. Most members first ask PatchProxy whether to redirect the call and run
 * their own body only when it does not.
 */
package com.dianping.picassoclient.module

import android.text.TextUtils
import com.dianping.picassocache.PicassoCache
import com.dianping.picassocache.PicassoCacheEntry
import com.dianping.picassoclient.debug.PicassoDebugHelper
import com.dianping.picassoclient.model.InputOption
import com.dianping.picassoclient.model.LoadState
import com.dianping.picassoclient.model.PicassoCdnDo
import com.dianping.picassoclient.model.PicassoClientResultModel
import com.dianping.picassoclient.model.PicassoJS
import com.dianping.picassoclient.model.PicassoPair
import com.dianping.picassoclient.utils.PicassoUtils2
import com.dianping.picassoclient.utils.version.CacheValidationInput
import com.dianping.picassoclient.utils.version.VersionValidator
import com.meituan.android.cipstorage.CIPStorageCenter
import com.meituan.android.singleton.ApplicationSingleton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.android.jarvis.Jarvis
import java.util.concurrent.ExecutorService

class StorageModule {
    /**
     * Opened on first use with the application context and the store name
     * "PicassoClientStorageModule", so building the module does no storage I/O.
     */
    private lateinit var sharedPreferenceLazy: Lazy<CIPStorageCenter>
    /**
     * One thread, so queued cache saves run in the order they were submitted.
     */
    private lateinit var executorServiceLazy: Lazy<ExecutorService>
    init {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 3822051)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 3822051)
        } else {
            this.sharedPreferenceLazy = lazy {
                val context = ApplicationSingleton.getInstance()
                CIPStorageCenter.instance(context.applicationContext, "PicassoClientStorageModule", 1)
            }
            executorServiceLazy = lazy {
                Jarvis.newSingleThreadExecutor("picasso_client_thread")
            }
        }
    }

    /**
     * Another name for sharedPreference that returns the same lazily opened store.
     */
    val storageCenter: CIPStorageCenter
        get() = if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 6460849)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 6460849) as CIPStorageCenter
        } else {
            sharedPreference
        }

    val sharedPreference: CIPStorageCenter
        get() = if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 8132712)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 8132712) as CIPStorageCenter
        } else {
            sharedPreferenceLazy.value
        }

    val executorService: ExecutorService
        get() = if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 7949429)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 7949429) as ExecutorService
        } else {
            executorServiceLazy.value
        }

    /**
     * All-or-nothing read: the first option that has no cache, fails the version check or fails
     * the MD5 check makes the whole call return null. For example, with two options where the
     * first is valid and the second has no cached content, the caller gets null, not one script. A
     * preload write-back queued for an earlier option still runs.
     */
    fun getPicassoJSCache(inputOption: InputOption): PicassoClientResultModel? {
        if (PatchProxy.isSupport(arrayOf<Any>(inputOption), this, changeQuickRedirect, 15246910)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(inputOption), this, changeQuickRedirect, 15246910) as PicassoClientResultModel?
        } else {
            val resultList: ArrayList<PicassoJS> = ArrayList()
            // With an alias, the option list is filled from the group names stored under that
            // alias before the emptiness check, so an alias with no saved group can end up empty.
            if (inputOption.hasOptionAlias()) {
                inputOption.loadGroupJSList(PicassoCache.getGroupNames(inputOption.optionAlias))
            }
            if (inputOption.optionList.isEmpty()) {
                PicassoClientMonitor.getInstance().reportMessage(inputOption.id, inputOption.type, "StorageModule::getPicassoJSCache", "InputOption.optionList Empty!")
                return null
            }
            for (option in inputOption.optionList) {
                val cachedJs = PicassoCache.findCache(option.picassoId)
                if (cachedJs != null && !TextUtils.isEmpty(cachedJs.content)) {
                    val verifyInput = CacheValidationInput(cachedJs)
                    // On a version mismatch an aliased request drops the whole group, while a
                    // plain request removes only this entry, and only when its picassoId is not
                    // blank.
                    if (!VersionValidator.validate(option, verifyInput)) {
                        if (inputOption.hasOptionAlias()) {
                            PicassoCache.removeGroup(inputOption.optionAlias)
                        } else if (!option.picassoId.isBlank()) {
                            PicassoCache.removeCache(option.picassoId, cachedJs.hashcode)
                        }
                        PicassoClientMonitor.getInstance().reportMessage(inputOption.id, inputOption.type, "StorageModule::getPicassoJSCache",
                                option.picassoId + " 命中版本校验，当前缓存失效!")
                        return null
                    } else if (!verifyContent(cachedJs)) {
                        PicassoClientMonitor.getInstance().reportMessage(inputOption.id, inputOption.type, "StorageModule::getPicassoJSCache",
                                option.picassoId + " 当前缓存 JS 验签失败!")
                        return null
                    } else {
                        // Converted before the flag below is cleared, so this read still reports
                        // SUCCESS_CACHE_PRELOAD and later reads report SUCCESS_CACHE_NORMAL.
                        resultList.add(toPicassoJS(inputOption.id, inputOption.type, cachedJs))

                        // 带有 PreLoad 标记时将其去除并异步更新缓存
                        if (inputOption.isSingleOptionEmpty() && cachedJs.preload) {
                            // The in-memory entry is changed at once, but the saved copy keeps
                            // preload=true until the executor runs saveCache.
                            cachedJs.preload = false
                            executorService.submit(Runnable {
                                PicassoCache.saveCache(cachedJs)
                            })
                        }
                    }
                } else {
                    PicassoClientMonitor.getInstance().reportMessage(inputOption.id, inputOption.type, "StorageModule::getPicassoJSCache",
                            option.picassoId + " 当前缓存为空!")
                    return null
                }
            }
            val result = PicassoClientResultModel(inputOption.id, inputOption.type, resultList)
            PicassoClientMonitor.getInstance().reportMessage(inputOption.id, inputOption.type, "StorageModule::getPicassoJSCache", "获取缓存成功")
            return result
        }
    }

    /**
     * Fills in, in place, only the scripts whose content is empty, looking them up by name.
     * Entries that are missing or fail the MD5 check are left unchanged, and a failing one is also
     * removed from the cache. The same object is returned.
     */
    fun supplyModelFromCache(picassoCdnDo: PicassoCdnDo): PicassoCdnDo {
        if (PatchProxy.isSupport(arrayOf<Any>(picassoCdnDo), this, changeQuickRedirect, 727724)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(picassoCdnDo), this, changeQuickRedirect, 727724) as PicassoCdnDo
        } else {
            picassoCdnDo.js.forEach {
                if (TextUtils.isEmpty(it.content)) {
                    val cachedJS = PicassoCache.findCache(it.name)
                    if (cachedJS != null && verifyContent(cachedJS)) {
                        // The state records whether the cached copy was saved by a preload, in the
                        // same way toPicassoJS does.
                        it.state = if (cachedJS.preload) LoadState.SUCCESS_CACHE_PRELOAD else LoadState.SUCCESS_CACHE_NORMAL
                        it.content = cachedJS.content
                        PicassoClientMonitor.getInstance().reportMessage(picassoCdnDo.id, picassoCdnDo.type, "StorageModule::supplyModelFromCache", it.name)
                    }
                }
            }
            return picassoCdnDo
        }
    }

    fun cacheGroups(picasso: PicassoCdnDo) {
        if (PatchProxy.isSupport(arrayOf<Any>(picasso), this, changeQuickRedirect, 2822455)) {
            PatchProxy.accessDispatch(arrayOf<Any>(picasso), this, changeQuickRedirect, 2822455)
        } else {
            // A response without groups leaves the stored groups as they are.
            if (picasso.groups == null) {
                return
            } else {
                picasso.groups.forEach {
                    PicassoCache.saveGroup(it.groupName, it.jsList)
                }
            }
        }
    }

    /**
     * Builds a new cache entry from the script and saves it. In dev mode, names marked
     * live-load-only or pinned to a debug bundle version are not written, so the debug source is
     * not overwritten.
     */
    fun cacheJS(picassoJS: PicassoJS, preload: Boolean) {

        if (PatchProxy.isSupport(arrayOf<Any>(picassoJS, (if (preload) 1 else 0).toByte()), this, changeQuickRedirect, 8213080)) {
            PatchProxy.accessDispatch(arrayOf<Any>(picassoJS, (if (preload) 1 else 0).toByte()), this, changeQuickRedirect, 8213080)
        } else {
            val cache = this.toCacheModel(picassoJS)
            if (PicassoDebugHelper.getInstance().isDevMode) {
                // Debug 实时加载的 JS 不写入缓存
                if (PicassoDebugHelper.getInstance().isLiveLoadOnly(cache.name)) {
                    return
                }

                if (!PicassoDebugHelper.getInstance().getBundleVersion(cache.name).isNullOrBlank()) {
                    return
                }
            }

            // Only ever sets the flag. A non-preload save relies on whatever default
            // PicassoCacheEntry has.
            if (preload) {
                cache.preload = true
            }
            PicassoCache.saveCache(cache)
        }
    }

    /**
     * Writes the entry only in dev mode, and otherwise does nothing.
     */
    fun cacheModelIfDebug(cache: PicassoCacheEntry?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(cache), this, changeQuickRedirect, 2758767)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(cache), this, changeQuickRedirect, 2758767)
        } else {
            if (PicassoDebugHelper.getInstance().isDevMode) {
                PicassoCache.saveCache(cache)
            }
        }
    }

    fun getCacheModel(picassoId: String): PicassoCacheEntry? {
        if (PatchProxy.isSupport(arrayOf<Any>(picassoId), this, changeQuickRedirect, 9456049)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(picassoId), this, changeQuickRedirect, 9456049) as PicassoCacheEntry?
        } else {
            return PicassoCache.findCache(picassoId)
        }
    }

    /**
     * Removes each listed entry by name and version, then reports the list once. A null pcd or a
     * null deletelist does nothing and reports nothing.
     */
    fun deleteCache(pcd: PicassoCdnDo?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(pcd), this, changeQuickRedirect, 6212808)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(pcd), this, changeQuickRedirect, 6212808)
        } else {
            if (pcd?.deletelist != null) {
                pcd.deletelist.forEach {
                    PicassoCache.removeCache(it.name, it.version)
                }

                PicassoClientMonitor.getInstance().reportMessage(pcd.id, pcd.type, "StorageModule::deleteJSCache",
                        "[" + pcd.deletelist.joinToString(",") + "]")
            }
        }
    }

    /**
     * Copies the identity, content and bundle fields. preload is not copied, so callers such as
     * cacheJS set it themselves.
     */
    fun toCacheModel(picassoJS: PicassoJS): PicassoCacheEntry {
        if (PatchProxy.isSupport(arrayOf<Any>(picassoJS), this, changeQuickRedirect, 13388982)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(picassoJS), this, changeQuickRedirect, 13388982) as PicassoCacheEntry
        } else
            return PicassoCacheEntry().apply {
                this.name = picassoJS.name
                this.hashcode = picassoJS.hashcode
                this.content = picassoJS.content
                this.jsUpdateVersion = picassoJS.jsUpdateVersion
                this.divaBundleName = picassoJS.divaBundleName
                this.divaBundleVersion = picassoJS.divaBundleVersion
            }
    }

    /**
     * cachedDivaBundleVersion and divaBundleVersion both start from the cached bundle version,
     * which keeps a record of the cached value even if divaBundleVersion is changed later.
     */
    fun toPicassoJS(id: Int, type: String, cacheModel: PicassoCacheEntry): PicassoJS {
        if (PatchProxy.isSupport(arrayOf<Any>(id, type, cacheModel), this, changeQuickRedirect, 14675680)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(id, type, cacheModel), this, changeQuickRedirect, 14675680) as PicassoJS
        } else
            return PicassoJS(id, type).apply {
                this.name = cacheModel.name
                this.hashcode = cacheModel.hashcode
                this.content = cacheModel.content
                this.jsUpdateVersion = cacheModel.jsUpdateVersion

                this.divaBundleName = cacheModel.divaBundleName
                this.cachedDivaBundleVersion = cacheModel.divaBundleVersion
                this.divaBundleVersion = cacheModel.divaBundleVersion

                this.state = if (cacheModel.preload) LoadState.SUCCESS_CACHE_PRELOAD else LoadState.SUCCESS_CACHE_NORMAL
            }
    }

    /**
     * Lists only entries that depend on an offline bundle, meaning both bundle name and bundle
     * version are non-blank. For example, an entry named a with hashcode h, bundle b and version 3
     * becomes a pair with name a, version h, description b and label 3. An entry with a blank
     * bundle version is skipped.
     */
    fun getAllCachePairs(): ArrayList<PicassoPair> {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 10654352)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 10654352) as ArrayList<PicassoPair>
        } else {
            val allCaches = PicassoCache.getAllCaches()
            val allCachePicassoPairs = ArrayList<PicassoPair>()

            for (picassoCache in allCaches) {
                if (picassoCache.divaBundleVersion != null && !picassoCache.divaBundleVersion.isBlank()
                        && picassoCache.divaBundleName != null && !picassoCache.divaBundleName.isBlank()) {
                    // 过滤无离线包依赖的缓存
                    val pair = PicassoPair()

                    pair.name = picassoCache.name
                    pair.version = picassoCache.hashcode
                    pair.description = picassoCache.divaBundleName
                    pair.label = picassoCache.divaBundleVersion
                    allCachePicassoPairs.add(pair)
                }
            }

            return allCachePicassoPairs
        }
    }

    /**
     * Compares the MD5 of the content with the stored hashcode. On a mismatch the entry is removed
     * under that name and hashcode, so a bad copy is not read again.
     */
    fun verifyContent(cachedJs: PicassoCacheEntry): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(cachedJs), this, changeQuickRedirect, 12196708)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(cachedJs), this, changeQuickRedirect, 12196708) as Boolean
        } else {
            val content = cachedJs.content
            if (PicassoUtils2.md5(content) == cachedJs.hashcode) {
                return true
            } else {
                // 验签失败的缓存直接移除
                PicassoCache.removeCache(cachedJs.name, cachedJs.hashcode)
                return false
            }
        }
    }

    companion object Companion {
        /**
         * Read by every PatchProxy.isSupport check in this class, and only a non-null value can
         * redirect calls.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private var instance: StorageModule? = null

        /**
         * Creates the shared instance the first time it is read and returns the same one
         * afterwards.
         */
        val storageModule: StorageModule?
            get() {
                if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 9237043)) {
                    return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 9237043) as StorageModule?
                }
                if (instance == null) {
                    instance = StorageModule()
                }
                return instance
            }

        /**
         * Non-null view of storageModule, which the getInstance and requireInstance shortcuts both
         * return.
         */
        val requireStorageModule: StorageModule
            get() = if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 14461203)) {
                PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 14461203) as StorageModule
            } else {
                storageModule!!
            }

        fun getInstance(): StorageModule = requireStorageModule

        fun requireInstance(): StorageModule = requireStorageModule
    }
}
