/*
 * Builds, once at class load, the container held in registry. The nested calls run innermost
 * first: ContentStoreImpl is defined with DefinitionLambdas(5) and passed on with ContentStore and
 * MediaDownloader, then a bound definition with DefinitionLambdas(6) follows, and DbUtil.bind ties
 * the result to StorageOps.
 */
package media.integrity;

import container.ContainerBuilder;
import db.DbUtil;
import di.DefinitionLambdas;
import kotlin.jvm.internal.Reflection;
import modules.DefinitionBuilders;
import storage.ContentStoreImpl;
import storage.MediaDownloader;

public abstract class ServiceRegistry {
    public static final ContainerBuilder registry;

    static {
        Class<ContentStore> storeClass = ContentStore.class;
        ContainerBuilder containerBuilder = new ContainerBuilder();
        DbUtil.bind(DefinitionBuilders.defineBound(containerBuilder,
                androidx.datastore.preferences.protobuf.d_2.e(storeClass,
                        DefinitionBuilders.define(containerBuilder,
                                Reflection.getOrCreateKotlinClass(ContentStoreImpl.class), new DefinitionLambdas(5)),
                        MediaDownloader.class),
                new DefinitionLambdas(6)), Reflection.getOrCreateKotlinClass(StorageOps.class));
        registry = containerBuilder;
    }
}
