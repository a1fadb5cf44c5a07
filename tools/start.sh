#!/usr/bin/env bash
# The start: builds, then runs the app under Robolectric from its launcher intent against the backend
# stand-in (stubs/backend on a free 127.0.0.1 port, seeded from $SEED or stubs/backend/seed.json).
# It prints each screen's text, saves it as <build dir>/screens/NNN.png and reads commands from stdin, one a line:
#   tap <id|text>   taps <n> <id|text>   type <id|hint> <text>   back   scroll [up]   open [uri]   wait <ms>
#   push <data json>   pick <file>   dismiss <notification's text>   install <package>   quit
# e.g.  bash tools/start.sh        printf 'tap Sign in\n' | bash tools/start.sh        BUILD_DIR=/tmp/me bash tools/start.sh
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${BUILD_DIR:-target}")
mkdir -p "$T"
echo "building into $T ..."
if ! { mvn -B -q test-compile -Dbuild.dir="$T" &&
       mvn -B -q dependency:build-classpath -Dbuild.dir="$T" -Dmdep.includeScope=test -Dmdep.outputFile="$T/start.classpath"; } </dev/null >"$T/start-build.log" 2>&1; then
  cat "$T/start-build.log"; exit 1
fi
rm -rf "$T/screens"
exec java -Xmx4g --add-opens java.base/java.io=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED --add-opens java.base/sun.util.calendar=ALL-UNNAMED -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=9 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=9 -Drobolectric.usePreinstrumentedJars=false -Dstart.seed="${SEED:-stubs/backend/seed.json}" -Dstart.screens="$T/screens" \
  -cp "$T/test-classes:$T/classes:$(cat "$T/start.classpath")" start.Start
