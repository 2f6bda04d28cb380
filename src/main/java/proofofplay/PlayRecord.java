/*
 * Immutable value naming one played content by its three ids; equals and hashCode both cover all
 * three, so equal records can key a hash map or set.
 */
package proofofplay;

/** One played content: the layout (zone owner), the playlist (-1 when none) and the content id. */
public final class PlayRecord {
    public final int zoneId;
    public final int playlistId;
    public final int sequenceId;

    public PlayRecord(int zoneId, int playlistId, int sequenceId) {
        this.zoneId = zoneId;
        this.playlistId = playlistId;
        this.sequenceId = sequenceId;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PlayRecord && ((PlayRecord) other).zoneId == zoneId && ((PlayRecord) other).playlistId == playlistId && ((PlayRecord) other).sequenceId == sequenceId;
    }

    @Override
    public final int hashCode() {
        // Folds the ids in field order with multiplier 31: ids (1, -1, 5) give (1*31 - 1)*31 + 5 =
        // 935.
        return (Integer.hashCode(zoneId) * 31 + Integer.hashCode(playlistId)) * 31 + Integer.hashCode(sequenceId);
    }

    @Override
    public final String toString() {
        return "PlayRecord(zoneId=" + zoneId + ", playlistId=" + playlistId + ", sequenceId=" + sequenceId + ")";
    }
}
