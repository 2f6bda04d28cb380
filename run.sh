#!/bin/bash
# The run command (README "Run the program"): bash run.sh <data-folder> [seconds]
# Starts the stand-ins on 127.0.0.1 (backend on 8080 serving the data folder, adbd on 5555, mosquitto on 1883),
# then the program under Robolectric (src/test/java/run/RunProgram.java); the window is saved to target/run.png.
set -euo pipefail
cd "$(dirname "$0")"
DATA=$(realpath "$1"); SECONDS_TO_RUN=${2:-30}
mkdir -p target
pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT
java stubs/backend/BackendServer.java 8080 "$DATA" > target/backend.log 2>&1 & pids+=($!)
java stubs/adbd/AdbdServer.java 5555 target/adbd-push > target/adbd.log 2>&1 & pids+=($!)
mosquitto -p 1883 > target/mosquitto.log 2>&1 & pids+=($!)
mvn -B -q test -Dtest=RunProgram -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.logging=stdout \
    -Drun.seconds="$SECONDS_TO_RUN" -Drun.png="$PWD/target/run.png"
echo "backend:"; cat target/backend.log; echo "adbd:"; cat target/adbd.log
