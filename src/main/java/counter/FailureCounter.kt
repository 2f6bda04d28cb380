package counter

/** Consecutive failed checks; the owner resets it to 0. */
class FailureCounter {
    var count: Int = 0
}
