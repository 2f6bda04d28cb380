package license;

/** The licence state as the home screen takes it (license.LicenseStore). */
public interface LicenseRepository {
}
