#!/usr/bin/env bash
# Builds and tests: `bash tools/build.sh` (any Maven goals may follow; the default is `test`).
# The AAR libraries are unpacked first, again only when pom.xml is newer than the last unpacking.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/aar/classes.jar ] || [ pom.xml -nt target/aar/classes.jar ] || [ tools/aar.py -nt target/aar/classes.jar ]; then
  mvn -q -B -Dprep initialize
fi
# BUILD_DIR=target-x builds in another folder (the AARs stay in target/aar); EXTRA_LIST=file adds
# a trial list of sources to build.list.
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx4g}"
mvn -B -Dbuild.dir="${BUILD_DIR:-target}" "${@:-test}"
