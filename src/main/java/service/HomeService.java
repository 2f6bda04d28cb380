package service;

/**
 * Koin type the home activity looks up (KoinProvider kind 0); the tree shows no members.
 */
public interface HomeService {
}
