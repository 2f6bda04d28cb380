/*
 * Hands callers the single shared DayActivity serializer instance.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class DayActivityCompanion {
	public final KSerializer serializer() {
		return DayActivitySerializer.INSTANCE;
	}
}
