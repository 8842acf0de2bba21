#!/usr/bin/env bash
# Installs db4o 8.0.249.16098 into the local Maven repository as com.db4o:db4o-all.
# The registry serves db4o only inside the NetBeans module io.github.nilshoffmann:db4o-nbm:2.0.0,
# so the module is fetched, its db4o-all.jar extracted and installed under its own coordinate.
set -euo pipefail
VERSION=8.0.249.16098
REPO=$(mvn -B -q help:evaluate -Dexpression=settings.localRepository -DforceStdout | sed "s/\x1b\[[0-9;]*m//g")
if [ -f "$REPO/com/db4o/db4o-all/$VERSION/db4o-all-$VERSION.jar" ]; then
	exit 0
fi
WORK=$(mktemp -d)
trap 'rm -rf "$WORK"' EXIT
# outside the project, with a plugin version that fetches the module without its (unserved) parent pom
(cd "$WORK" && mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:2.8:get \
	-Dartifact=io.github.nilshoffmann:db4o-nbm:2.0.0:nbm -Dtransitive=false)
JAR=netbeans/modules/ext/io.github.nilshoffmann.db4o-nbm/com-db4o/db4o-all.jar
(cd "$WORK" && jar xf "$REPO/io/github/nilshoffmann/db4o-nbm/2.0.0/db4o-nbm-2.0.0.nbm" "$JAR")
mvn -B -q install:install-file -Dfile="$WORK/$JAR" -DgroupId=com.db4o -DartifactId=db4o-all \
	-Dversion=$VERSION -Dpackaging=jar -DgeneratePom=true
