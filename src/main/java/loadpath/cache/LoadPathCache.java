/*
 * Caches Glide LoadPath objects keyed by the triple of data, resource and transcode classes. When
 * put receives a null path, it stores a shared placeholder, so a lookup can tell a known missing
 * path from a triple that was never stored. isEmptyPath tests for that placeholder. get reuses one
 * spare MultiClassKey through an AtomicReference instead of allocating a key per call. All map
 * access is synchronized on the map.
 */
package loadpath.cache;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

public class LoadPathCache {

	private static final LoadPath<?, ?, ?> emptyPath =
			new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(
					new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(),
							new UnitTranscoder(), null)), null);

	private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
	private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

	private MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
		// getAndSet(null) hands the spare key to one caller only; a concurrent caller finds null
		// and builds its own key.
		MultiClassKey key = keyRef.getAndSet(null);
		if (key == null) {
			key = new MultiClassKey();
		}
		key.set(dataClass, resourceClass, transcodeClass);
		return key;
	}

	@SuppressWarnings("unchecked")
	public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass,
																				 Class<Transcode> transcodeClass) {
		LoadPath<Data, TResource, Transcode> result;
		MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
		synchronized (cache) {
			// A null result means the triple was never put, which is different from the
			// placeholder path.
			result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
		}
		// The key goes back into the spare slot once the lookup is done. The map never holds it,
		// because get does not store anything.
		keyRef.set(key);
		return result;
	}

	public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath<?, ?, ?> path) {
		synchronized (cache) {
			// A fresh key is needed here because the map keeps it. A reused lookup key would later
			// be changed in place by obtainKey.
			cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), path == null ? emptyPath : path);
		}
	}

	@SuppressWarnings("unchecked")
	public boolean isEmptyPath(LoadPath<?, ?, ?> path) {
		return emptyPath.equals(path);
	}
}
