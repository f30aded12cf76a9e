#!/usr/bin/env bash
# The start command: starts the App and its launcher activity under Robolectric with the backends'
# stand-in (stubs/backend), then runs the steps and shows the screen after each (text here, PNGs
# in target/screens). Steps, separated by ";" or new lines, or @file:
#   type:<id name>=<text>   click:<id name or visible text>   select:<id name>=<n>   back   wait[:<ms>]
#   swipe:<id>   scroll:<id or text>   allow   deny   contact:<name>=<number>   message:<from>=<text>   link:<uri>   push:<key>=<value>,... (README: Run)
# e.g.  bash tools/run.sh 'click:btnRussian; wait'
# ACTIVITY=<class name> starts that activity instead of the launcher's (e.g. ru.mivitra.life.ui.MainActivity)
# HMS=true runs it as a device with Huawei's services (the HMS stand-in's maps instead of Google's, which never load here)
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/build.sh test -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsteps="${1:-}" -Dactivity="${ACTIVITY:-}" -Dhms.available="${HMS:-false}" -Dscreens="$PWD/${BUILD_DIR:-target}/screens" -DtrimStackTrace=false
