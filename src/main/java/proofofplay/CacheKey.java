package proofofplay;

/** The proof-of-play recorder as a zone holds it (implemented by tracking.ProofOfPlayTracker). */
public interface CacheKey {
}
