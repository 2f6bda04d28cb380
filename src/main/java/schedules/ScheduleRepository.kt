package schedules

/** Schedule repository the device controller takes (ModuleFactory kind 13; a dependency type only). */
interface ScheduleRepository
